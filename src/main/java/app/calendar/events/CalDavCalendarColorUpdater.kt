/*
 * Looks up the event type linked to a CalDAV calendar, then on the UI thread applies its color and
 * may relabel a title view.
 */
package app.calendar.events

import app.calendar.actions.getEventRepository
import app.ui.binding.AgendaSettingsBinding
import com.example.easycalendar.models.CalDAVCalendar

/** Fetches event type for current calendarId and updates UI coloring. */
class CalDavCalendarColorUpdater(
    private val fragment: AddEventBottomSheet,
    private val calendar: CalDAVCalendar,
    private val binding: AgendaSettingsBinding
) {

    suspend fun update() {
        val eventType = fragment.requireActivity()
            .getEventRepository()
            .getEventTypeForCalendar(calendar.id)
        // Falls back to the calendar's own color when no event type is stored, so a null lookup
        // shows calendar.color.
        val colorToUse = eventType?.color ?: calendar.color
        val isLocalTarget = eventType != null && fragment.getCalendarIds(eventType).isNotEmpty()

        fragment.requireActivity().runOnUiThread {
            if (isLocalTarget) {
                binding.textView17.text = eventType?.title
            }
            fragment.applyEventColor(colorToUse)
        }
    }
}
