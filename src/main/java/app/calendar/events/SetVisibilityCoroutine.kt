/*
 * Suspendable action that saves the sheet's event and closes it, passing visible through.
 */
package app.calendar.events

class SetVisibilityCoroutine(private val f: AddEventBottomSheet, private val visible: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        f.saveEventAndClose(visible)
    }
}
