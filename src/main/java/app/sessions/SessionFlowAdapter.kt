/*
 * A cold Flow of SessionRequest that re-collects the upstream Preferences flow on each collect
 * call.
 */
package app.sessions

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SessionFlowAdapter(
    private val upstream: Flow<Preferences>,
    private val parameter: Any?,
    private val arity: Int
) : Flow<SessionRequest> {

    override suspend fun collect(collector: FlowCollector<SessionRequest>) {
        // arity selects which wrapping collector this instance applies
        when (arity) {
            // With arity 0, parameter must be a SessionSettings. Any other arity needs a
            // two-argument function, and a BooleanRef, the collector and the function are handed
            // to fe.j_2. A parameter of the wrong type fails with ClassCastException.
            0 -> upstream.collect(SessionDataCollector(collector, parameter as SessionSettings))
            else -> {
                val isFiring = Ref.BooleanRef()
                upstream.collect(fe.j_2(isFiring, collector, parameter as Function2<Any?, Any?, Any?>))
            }
        }
    }
}
