package app.ui

import com.example.easycalendar.activities.EasySnoozeReminderActivity
import app.calendar.actions.config
import app.calendar.actions.snoozeEvent
import app.calendar.actions.getSubTaskDao

/**
 * Executes the snooze flow for EasySnoozeReminderActivity.
 *
 * Logic:
 *   1. Fetch the event from the database using the "event_id" extra.
 *   2. Convert [snoozeSeconds] to whole minutes and save them as the
 *      snooze delay in preferences.
 *   3. Pass the event and the minutes to [snoozeEvent] to reschedule it.
 *   4. Post a task for the activity to the UI thread.
 */
class SnoozeReminderTask(
    val activity: EasySnoozeReminderActivity,
    val snoozeSeconds: Int
) {

    fun snooze() {
        // A missing extra gives event id 0.
        val eventId = activity.intent.getLongExtra("event_id", 0L)
        val event = activity.getSubTaskDao().getEvent(eventId)
        // Integer division truncates: 90 s gives 1 minute and 59 s gives 0.
        val minutes = snoozeSeconds / 60
        // apply() writes asynchronously, and snoozeEvent gets the same minute value.
        activity.config.prefs.edit().putInt("snooze_delay", minutes).apply()
        activity.snoozeEvent(event, minutes)
        // runOnUiThread runs the task at once when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread { activity.finish() }
    }
}
