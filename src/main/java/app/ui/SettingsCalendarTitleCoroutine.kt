package app.ui

import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getPreferences
import com.example.easycalendar.activities.EasySettingsActivity

/**
 * Returns the title of the event type whose id is the default stored in preferences, or null if no
 * event type has that id.
 */
fun EasySettingsActivity.loadDefaultCalendarTitle(): String? {
    return getEventTypeDao()
        .getEventTypeById(getPreferences().defaultEventTypeId)?.title
}
