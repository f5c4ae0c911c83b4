/*
 * Runs the wrapped callback when posted; every type value leads to the same call.
 */
package app.calendar.actions

/** @suppress */
class CallbackRunnable(
    val type: Int,
    val callback: () -> Unit
) : Runnable {
    override fun run() {
        when (type) {
            0 -> callback()
            1 -> callback()
            else -> callback()
        }
    }
}
