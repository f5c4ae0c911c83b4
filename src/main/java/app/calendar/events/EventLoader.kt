/*
 * Reads one event by id and posts it, with its owner, to the UI thread.
 */
package app.calendar.events

import app.calendar.actions.getSubTaskDao
import app.dispatch.DispatchRunnable

class EventLoader(
    private val owner: EventDetailFragment,
    private val eventId: Long
) {

    suspend fun load() {
        val event = owner.requireActivity().getSubTaskDao().getEvent(eventId)
        // Id 0 goes on even with a null event, while any other id with no row closes the dialog.
        if (eventId != 0L && event == null) {
            owner.closeDialog()
            return
        }

        owner.requireActivity().runOnUiThread(DispatchRunnable(28, owner, event))
    }
}
