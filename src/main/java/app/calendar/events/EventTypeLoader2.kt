/*
 * Returns the event type stored under the given id, or null when there is none, leaving the caller
 * to handle null.
 */
package app.calendar.events

import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.models.EventType

class EventTypeLoader2(
    private val owner: EventDetailFragment,
    private val eventId: Long
) {

    suspend fun load(): EventType? {
        return owner.requireActivity().getEventTypeDao().getEventType(eventId)
    }
}
