/*
 * Wraps a downstream collector. It maps each Preferences value to a SessionRequest built from the
 * value under key d_2.f, which is null when unset, and forwards it.
 */
package app.sessions

import androidx.datastore.preferences.core.Preferences
import app.calendar.viewutils.d_2
import kotlinx.coroutines.flow.FlowCollector

class SessionDataCollector(
    private val delegate: FlowCollector<SessionRequest>,
    private val settings: SessionSettings
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val sessionData = SessionRequest(
            value[d_2.f]
        )
        delegate.emit(sessionData)
    }
}
