package app.ui

import com.example.easycalendar.activities.EasySettingsActivity

fun EasySettingsActivity.loadDefaultCalendarTitle(): String? {
    return getEventTypeDao()
        .getEventTypeById(getPreferences(this).defaultEventTypeId)?.title
}
