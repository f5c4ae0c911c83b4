/*
 * Loads the event type behind the add-event sheet, either by local type id or by CalDAV calendar
 * id, then shows its title and applies a color on the UI thread. A nonzero color already set on
 * the sheet wins over the type's color. The CalDAV branch also collects the type's calendar ids
 * and runs MultiTaskRunnable with them.
 */
package app.calendar.events

import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventTypeDao

/** Loads event type color asynchronously and updates UI. */
class EventTypeColorLoader(private val fragment: AddEventBottomSheet) {

    suspend fun loadColor() {
        // A calDavCalendarId of 0 selects the local branch; both lookups use !!, so a missing type
        // throws.
        if (fragment.calDavCalendarId == 0) {
            val eventType = fragment.requireActivity().getEventTypeDao().getEventType(fragment.eventTypeId)!!
            var eventColor = eventType.color
            if (fragment.eventColor != 0) {
                eventColor = fragment.eventColor
            }

            fragment.requireActivity().runOnUiThread {
                fragment.binding.adBinding.topEventType.text = eventType.title
                fragment.applyEventColor(eventColor)
            }
        } else {
            val eventType =
                fragment.requireActivity().getEventRepository().getEventTypeByCaldavId(fragment.calDavCalendarId)!!
            val calendarIds = fragment.getCalendarIds(eventType)
            var eventColor = eventType.color
            if (fragment.eventColor != 0) {
                eventColor = fragment.eventColor
            }

            fragment.requireActivity().runOnUiThread {
                fragment.binding.adBinding.topEventType.text = eventType.title
                fragment.applyEventColor(eventColor)
                // The calendar's colours in a grid; the one picked becomes the event's colour.
                app.adapters.MultiTaskRunnable(fragment, calendarIds, eventColor, eventType, 1).run()
            }
        }
    }
}
