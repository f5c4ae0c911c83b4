/*
 * Handles taps on the notification reminder settings screen, with index choosing the action: three
 * indices open other settings screens and one opens a minute picker for the snooze time.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.calendar.actions.getPreferences
import app.calendar.actions.showMinuteReminderPicker
import app.calendar.callbacks2.CallbackLambda
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAlarmLayoutActivity
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.EasyPermissionActivity

class ReminderClickListener internal constructor(
    private val activity: EasyNotificationReminderActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        EasyPermissionActivity::class.java
                    )
                )
            }

            1 -> {
                // The picker starts from the stored snooze time and reports the new value through
                // CallbackLambda with code 8, bound to this activity.
                activity.showMinuteReminderPicker(
                    activity.getPreferences().snoozeTime,
                    titleId = R.string.snooze_time,
                    remindersChanged = { CallbackLambda(activity, 8)(it) }
                )
            }

            2 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        EasyDefaultNotificationRingtoneActivity::class.java
                    )
                )
            }

            else -> {
                // Every index other than 0, 1 and 2 lands here and opens the alarm layout screen.
                activity.startActivity(
                    Intent(
                        activity,
                        EasyAlarmLayoutActivity::class.java
                    )
                )
            }
        }
    }
}
