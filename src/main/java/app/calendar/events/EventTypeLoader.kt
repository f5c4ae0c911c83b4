/*
 * Looks up the event type for the sheet's eventTypeId. If one is found, it posts EventViewUpdater
 * codes 1 and then 0 to the UI thread.
 */
package app.calendar.events

import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.models.EventType

class EventTypeLoader(private val fragment: AddEventBottomSheet) {

    suspend fun load() {
        // The early return avoids calling requireActivity on a detached fragment, which would
        // throw.
        if (!fragment.isAdded) return

        val dao = fragment.requireActivity().getEventTypeDao()
        val eventType: EventType? = dao.getEventTypeWithId(fragment.eventTypeId)

        if (eventType != null) {
            fragment.requireActivity().runOnUiThread(EventViewUpdater(1, fragment, eventType))
            // The attendee row follows the type's calendar account, kept in the row's tag.
            fragment.requireActivity().runOnUiThread(EventViewUpdater(0, fragment, eventType))
        }
    }
}
