package app.ui

import com.example.easycalendar.activities.EasySettingsActivity

fun EasySettingsActivity.saveDefaultCalendarColor() {
    val eventTypes = eventRepository.loadEventTypes()
    val devices = eventTypes.filter { it.caldavCalendarId == 0 }
    if (devices.size == 1) {
        eventTypes.first { it.caldavCalendarId == 0 }
            .apply {
                color = ThemeColors.getTextColor(this@saveDefaultCalendarColor)
                eventRepository.updateEventType(this)
            }
    }
}
