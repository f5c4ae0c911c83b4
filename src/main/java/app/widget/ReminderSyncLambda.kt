/*
 * Callback for the holiday sync. Mode 1 receives fetched CalendarEvents and saves them with the
 * user's reminder settings. Mode 0 runs after that save: it records the sync month and broadcasts
 * an update over EventBus.
 */
package app.widget

import app.calendar.actions.getPreferences
import app.calendar.actions.saveEvent
import app.calendar.api.CalendarEvents
import app.ui.DelayedActionActivity
import com.example.easycalendar.models.MessageEvent
import org.greenrobot.eventbus.EventBus

class ReminderSyncLambda(private val activityRef: DelayedActionActivity, private val viewModel: CalendarViewModel, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
          // Mode 0 expects p1 to be a Number. Its Long hashCode, as a string, becomes the key
          // under which the current month name is stored.
          0 -> {
              val eventId = (p1 as Number).toLong().hashCode().toString()
              activityRef.getPreferences().saveSyncMonth(eventId, CalendarViewModel.getCurrentMonthName())
              EventBus.getDefault().post(MessageEvent("update_event"))
          }
          else -> {
                // A null result is ignored, so nothing is saved and mode 0 never runs.
                val calendarEvents = p1 as CalendarEvents?
                if (calendarEvents != null) {
                    val reminderMinutes = arrayListOf<Int>()
                    val prefs = activityRef.getPreferences()
                    // The stored previous reminder (default 10) is used only when "use previous
                    // reminders" is on and the value is at least -1. Otherwise the configured
                    // default is used.
                    val defaultRemDefault = if (prefs.usePreviousReminders() && prefs.sharedPrefs.getInt("reminder_minutes", 10) >= -1) prefs.sharedPrefs.getInt("reminder_minutes", 10) else prefs.getDefaultReminder()
                    reminderMinutes.add(defaultRemDefault)
                    // The second and third reminders follow the same rule, with -1 as their
                    // fallback value.
                    val d2 = if (prefs.usePreviousReminders() && prefs.sharedPrefs.getInt("reminder_minutes_2", -1) >= -1) prefs.sharedPrefs.getInt("reminder_minutes_2", -1) else prefs.sharedPrefs.getInt("default_reminder_2", -1)
                    reminderMinutes.add(d2)
                    val d3 = if (prefs.usePreviousReminders() && prefs.sharedPrefs.getInt("reminder_minutes_3", -1) >= -1) prefs.sharedPrefs.getInt("reminder_minutes_3", -1) else prefs.sharedPrefs.getInt("default_reminder_3", -1)
                    reminderMinutes.add(d3)
                    // The summary and items must be non-null, or !! throws here. A mode-0 instance
                    // is passed as the callback for after the save.
                    activityRef.saveEvent(calendarEvents.summary!!, calendarEvents.items!!, reminderMinutes, true, ReminderSyncLambda(activityRef, viewModel, 0))
                }
            }
        }
    }
}
