/*
 * Suspendable action that runs the add-event sheet's saveEvent when invoked.
 */
package app.calendar.events

class FragmentReloadCoroutine(private val f: AddEventBottomSheet) : suspend () -> Unit {
    override suspend fun invoke() {
        f.saveEvent()
    }
}
