/*
 * Looks up the stored event type for a CalDAV calendar, takes its color or else the calendar's own
 * color, and hands both with a share flag to a UiTask posted to the UI thread.
 */
package app.calendar.events

import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getEventRepository
import app.ui.UiTask
import app.ui.binding.EventDetailsBinding
import com.example.easycalendar.models.CalDAVCalendar

class CalendarColorCoroutine(
    private val fragment: EventDetailsFragment,
    private val calendar: CalDAVCalendar,
    private val callback: EventDetailsBinding,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val eventType = fragment.requireActivity().getEventRepository().getEventTypeByCaldavId(calendar.id)
        val color = if (eventType == null) calendar.color else eventType.color
        // The flag is false when no event type is stored; otherwise it is true only if loadEvents
        // with a limit argument of 1 returns any event.
        val canShare = if (eventType != null) {
            fragment.requireActivity().getCalDavHelper().loadEvents(eventType, 1).isNotEmpty()
        } else false
        fragment.requireActivity().runOnUiThread(UiTask(canShare, fragment, color, callback, eventType, 2))
    }
}
