/*
 * Invokable with no arguments and bound to an EventTypeAdapter. Kind 0 deletes the selected types
 * directly with deleteSelectedTypes(true), and any other kind calls confirmDelete() instead.
 */
package app.adapters

class ActionLambda(val adapter: EventTypeAdapter, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> adapter.deleteSelectedTypes(true)
                    else -> adapter.confirmDelete()
                }
            }

            else -> {
                when (kind) {
                    0 -> adapter.deleteSelectedTypes(true)
                    else -> adapter.confirmDelete()
                }
            }
        }
    }
}
