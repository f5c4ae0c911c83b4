/*
 * Suspendable action that calls saveEvent on the given AddEventBottomSheet.
 */
package app.calendar.events

class FragmentRefreshCoroutine(private val f: AddEventBottomSheet) : suspend () -> Unit {
    override suspend fun invoke() {
        f.saveEvent()
    }
}
