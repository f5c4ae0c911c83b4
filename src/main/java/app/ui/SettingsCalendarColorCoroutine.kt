/*
 * Recolors the single event type with caldavCalendarId 0 to the theme text color and saves it,
 * changing nothing when there are zero or several such types.
 */
package app.ui

import app.calendar.actions.getEventRepository
import com.example.easycalendar.activities.EasySettingsActivity
import theme.ThemeColors

fun EasySettingsActivity.saveDefaultCalendarColor() {
    val eventTypes = getEventRepository().getEventTypes()
    val devices = eventTypes.filter { it.caldavCalendarId == 0 }
    if (devices.size == 1) {
        eventTypes.first { it.caldavCalendarId == 0 }
            .apply {
                color = ThemeColors.getTextColor(this@saveDefaultCalendarColor)
                getEventRepository().insertOrUpdateEventType(this)
            }
    }
}
