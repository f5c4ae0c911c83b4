/*
 * Deletes the given event types through the repository. If one of them is the stored default type,
 * the default type preference is first overwritten with a fixed id.
 */
package app.ui

import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.models.EventType
import java.util.ArrayList

class SetDefaultEventTypeLambda(
    private val events: ArrayList<EventType>,
    private val activity: EasyCalendarManageActivity,
    private val reload: Boolean
){
    fun update() {
        // A type with a null id never matches, and the preference is written at most once even if
        // several match.
        events.firstOrNull { it.id != null && it.id!!.equals(activity.getPreferences().getDefaultEventTypeId()) }?.let {
            activity.getPreferences().prefs.edit().putLong("default_event_type_id", 1111L).apply()
        }

        activity.getEventRepository().deleteEventTypes(
            events,
            reload,
            false
        )
    }
}
