package app.ui

import com.example.easycalendar.activities.EasySettingsActivity
import databinding.SettingsBinding
import app.calendar.actions.config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Stores the default event type id in preferences and shows the default
 * event type title in the settings screen.
 *
 * Logic:
 *   - Read the id from config (defaultEventTypeId).
 *   - If -1 (not set), fall back to 1111L.
 *   - Write the resolved id to preferences under "default_event_type_id".
 *   - Load the title in the background and set it on eventTitle.
 *   - Catch and print any exception.
 */

class DefaultEventTypeLoader(
    val activity: EasySettingsActivity,
    val binding: SettingsBinding
) {
    suspend fun load() {
        try {
            // -1 means no default has been chosen, and 1111L is used instead.
            val id = if (activity.config.defaultEventTypeId != -1L)
                activity.config.defaultEventTypeId
            else
                1111L

            // The id is stored before the title loads, so a failure while loading the title still
            // leaves it saved.
            activity.config.prefs.edit().putLong("default_event_type_id", id).apply()

            // The title is built on IO, but await resumes in the caller's context. load() must run
            // on the main thread to set the label.
            binding.eventTitle.text = CoroutineScope(Dispatchers.IO)
                .async { activity.loadDefaultCalendarTitle() }
                .await()

        } catch (e: Exception) {
            // Errors are only printed, and the label keeps its previous text.
            e.printStackTrace()
        }
    }
}
