package app.task

import android.view.View
import app.calendar.actions.hideKeyboard
import app.calendar.actions.showDayReminderPicker
import com.example.easycalendar.task.EasyUpdateTaskActivity

/**
 * actionId selects the action. Any id without its own branch, such as 11, takes the else branch.
 */
class ActionClickListener(private val activity: EasyUpdateTaskActivity, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (actionId) {

            // Close edit screen
            1 -> {
                activity.finish()
            }

            0-> {
               activity.showFlagDialog()

            }
            // Choose start date
            2 -> {
                activity.showStartDatePicker()

            }


            // Choose start time
            5 -> {
                activity.showStartTimePicker()


            }

            // Choose end date
            6 -> {
                activity.showEndDatePicker()

            }

            // Choose end time
            7 -> {
                activity.showEndTimePicker()

            }

            // Pick a reminder
            8 -> {
                // The picked value goes to EventFieldSetter with mode 3.
                activity.showDayReminderPicker(activity.repeatType, EventFieldSetter(activity, 3))

            }

            // Choose repeat interval
            9 -> {
                activity.showRepeatOptions()
            }

            // Choose repeat ending date
            10 -> {
                activity.showRepeatUntilPicker()
            }

            // Clear reminders
            3 -> {
                // All three slots get -1 before refreshReminderViews, so the views redraw from the
                // cleared values.
                activity.reminder1Minutes = -1
                activity.reminder2Minutes = -1
                activity.reminder3Minutes = -1
                activity.refreshReminderViews()
            }

            //clear repeat types
            4 -> {
                // repeatType is reset before both refresh calls, so they read 0.
                activity.repeatType = 0
                activity.updateRepeatSummary()
                activity.updateRepeatVisibility(activity.repeatType)
            }

            // Hide the keyboard, then check permissions before continuing
            else -> {
                activity.hideKeyboard()
                // Flag false and kind 0 mean a granted result opens the reminder dialog through
                // ToggleLambda.
                activity.requestReminderPermission(ToggleLambda(activity, false, 0))

            }
        }
    }
}
