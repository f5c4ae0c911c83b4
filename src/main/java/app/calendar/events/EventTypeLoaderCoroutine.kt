/*
 * Loads every event type into the fragment, fetches the event with eventId, and then fills the
 * details content on the UI thread with that event and the default event type from preferences.
 */
package app.calendar.events

import android.os.Bundle
import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.getPreferences

class EventTypeLoaderCoroutine(
    private val fragment: EventDetailsFragment,
    private val eventId: Long,
    private val args: Bundle?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val list = fragment.requireActivity().getEventTypeDao().getAllEventTypes()
        fragment.eventTypes = list.toMutableList()
        var event = fragment.requireActivity().getSubTaskDao().getEventById(eventId)
        // An id of 0 means no stored event is expected, so a null result carries on; a non-zero id
        // with no match closes the sheet instead.
        if (eventId != 0L && event == null) {
            fragment.dismissSheet()
            return
        }

        val eventType = fragment.eventTypes.firstOrNull { it.id == fragment.requireActivity().getPreferences().getDefaultEventTypeId() }
        fragment.requireActivity().runOnUiThread { populateEvent(fragment, eventType, event, args, fragment.binding.content) }
    }
}
