/*
 * Acts as a lazy initializer for the picker and returns Any, so callers must cast the result to
 * the type that kind implies. Kind 0 builds an AvatarFactory for the activity. Any other kind
 * parses the "recent_added" preference from JSON into an ArrayList of Attendee.
 */
package app.attendee

import app.calendar.actions.getPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.widget.PrefsStore
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.models.Attendee
import java.lang.reflect.Type

/**
 * Creates the picker's contact helper (kind 0) or its recently added attendees.
 */
class LazyFactory(val activity: AttendeesPickerActivity, val kind: Int): Function0<Any> {

    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                AvatarFactory(activity)
            }
            else -> {
                val sharedPreferences: PrefsStore = activity.getPreferences()
                try {
                    // A missing preference yields an empty string rather than null.
                    val json = sharedPreferences.prefs.getString("recent_added", "")
                    val type: Type = object : TypeToken<ArrayList<Attendee>>() {}.type
                    // Gson returns null for empty input, so a preference that was never saved
                    // gives an empty list.
                    val recentAttendees: ArrayList<Attendee> = Gson().fromJson(json ?: "", type) ?: ArrayList()
                    recentAttendees
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList<Attendee>()
                }
            }
        }
    }
}
