package app.scope

import ce.CoroutineScope
import app.calendar.viewutils.d_2
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope over [coroutineContext] that can be closed as an [AutoCloseable].
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Runs when a use block exits, and acts on the whole context this scope was built with.
     */
    override fun close() {
        d_2.j(coroutineContext, null)
    }
}
