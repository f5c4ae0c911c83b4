/*
 * Receives a picker or dialog result, stores it in preferences and refreshes the reminder screen.
 * Mode 1 expects a Boolean; mode 0 and any other mode expect an Int. The result is cast without a
 * check, so a value of the wrong type throws ClassCastException.
 */
package app.ui

import app.calendar.actions.formatReminderOffset
import app.calendar.actions.getPreferences
import app.dispatch.DispatchRunnable
import app.ui.binding.NotificationReminderBinding
import app.widget.AppUtils
import com.example.easycalendar.activities.EasyNotificationReminderActivity

class ReminderPickerLambda(    private val activity: EasyNotificationReminderActivity,
                               private val binding:NotificationReminderBinding,
                               private val mode: Int


    ): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when(mode)
        {
            1->{
                val enable=result as Boolean
                activity.getPreferences().prefs.edit().putBoolean(AppUtils.prefEnableAppSales, enable).apply()

                // runOnUiThread runs DispatchRunnable (code 23) at once if already on the UI
                // thread, otherwise posts it there, so this callback may arrive on any thread.
                activity.runOnUiThread(DispatchRunnable(23, binding,activity))
            }
                0->{
                    val value = result as Int
                    activity.getPreferences().prefs.edit().putInt("DEFAULT_ALL_DAY_REMINDER", value).apply()
                    binding.tvDailyTime.text =
                        activity.formatReminderOffset(value, daysBefore = true)
                }

            else-> {
                // For example, a result of 900 is stored as 15, and 90 as 1, because integer
                // division drops the remainder.
                val value = result as Int
                // -1 and 0 are stored as they are, other values are converted from seconds to minutes
                activity.getPreferences().prefs.edit()
                    .putInt(
                        "default_reminder_1",
                        if (value == -1 || value == 0) value else value / 60
                    ).apply()
                // The label is read back through getDefaultReminder, not from value, so it shows
                // the stored form.
                binding.tvReminderTime.text =
                    activity.formatReminderOffset(activity.getPreferences().getDefaultReminder())
            }
        }
    }

}
