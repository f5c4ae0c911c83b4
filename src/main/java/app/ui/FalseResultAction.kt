/*
 * Whatever mode is, the callback is invoked exactly once with false.
 */
package app.ui

class FalseResultAction(val mode: Int, val callback: (Any?) -> Unit) : () -> Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> callback(false)
                    else -> callback(false)
                }
            }

            else -> {
                when (mode) {
                    0 -> callback(false)
                    else -> callback(false)
                }
            }
        }
    }

}
