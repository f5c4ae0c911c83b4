/*
 * Looks up the color assigned to the event's type.
 */
package app.widget

import app.calendar.actions.getEventTypeDao

class EventTypeColorLoader(private val args:AlarmOverlay) {
    /**
     * The type id comes from args.event, and the lookup goes through the event-type DAO.
     */
    suspend fun load() = args.context.getEventTypeDao().getEventTypeColor(args.event.eventType)
}
