/*
 * Coroutine body that passes its stored event range, title and flags to the repository's
 * fetchEvents, with the given callback.
 */
package app.widget

class SuspendSyncLambda(private val viewModel: EventRepository, private val startTime: Long, private val endTime: Long, private val reminderTime: Long, private val allDay: Boolean, private val title: String, private val firstFlag: Boolean, private val secondFlag: Boolean, private val thirdFlag: Boolean, private val callback: (Any?) -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchEvents(startTime, endTime, reminderTime, allDay, title, firstFlag, secondFlag, thirdFlag, callback)
    }
}
