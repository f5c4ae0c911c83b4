/*
 * Fetches the event type whose id equals the fragment's placeholderId and passes it, with the
 * fragment and binding, to a TaskDispatcher of kind 8 run on the UI thread.
 */
package app.calendar.events

import app.calendar.actions.getEventTypeDao
import app.dispatch2.TaskDispatcher
import app.ui.binding.EventDetailsBinding

class ShowEventTypeCoroutine(
    private val fragment: EventDetailsFragment,
    private val view: EventDetailsBinding,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val eventType = fragment.requireActivity().getEventTypeDao().getEventTypeById(fragment.placeholderId)
        fragment.requireActivity().runOnUiThread(TaskDispatcher(eventType, fragment, view, 8))
    }
}
