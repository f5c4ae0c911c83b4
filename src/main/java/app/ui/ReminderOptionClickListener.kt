/*
 * Handles taps on the notification reminder screen, with one instance per control selected by
 * mode. Modes 0 and 2 open pickers whose results go to ReminderPickerLambda in its modes 0 and 2.
 * Mode 1 and the default copy a switch's checked state into preferences. Mode 3 drives the daily
 * reminder switch: checking it opens a dialog whose buttons pass true or false to
 * ReminderPickerLambda mode 1, and unchecking passes false directly.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.calendar.actions.getPreferences
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showMinuteReminderPicker
import app.calendar.actions.showReminderDialog
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.ViewUtils
import app.ui.binding.AdCardBinding
import app.ui.binding.NotificationReminderBinding
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.airbnb.lottie.LottieAnimationView
import com.example.easycalendar.activities.EasyNotificationReminderActivity

class ReminderOptionClickListener(
    private val activity: EasyNotificationReminderActivity,
    private val dialogBinding: NotificationReminderBinding,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Takes the binding first and fixes mode at 3, the daily reminder switch case.
     */
    constructor(dialogBinding: NotificationReminderBinding, activity: EasyNotificationReminderActivity) :
            this(activity, dialogBinding, 3)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.showReminderDialog(ReminderPickerLambda(activity, dialogBinding, 0))
            }

            1 -> {
                // A CompoundButton toggles before its click listener runs, so isChecked here is
                // already the state the tap produced.
                activity.getPreferences().prefs.edit()
                    .putBoolean("loop_reminders", dialogBinding.switchLoopReminders.isChecked).apply()
            }

            2 -> {
                // The picker opens at the current default reminder. Its result is converted and
                // stored by ReminderPickerLambda mode 2, which also updates the label.
                activity.showMinuteReminderPicker(
                    activity.getPreferences().getDefaultReminder(),
                    titleId = R.string.event_reminder_at,
                    remindersChanged = ReminderPickerLambda(activity, dialogBinding, 2)
                )
            }

            3 -> {
                val binding = dialogBinding.switchDailyReminder
                // isChecked already holds the new state, so true means the daily reminder was just
                // switched on and needs confirming.
                if (binding.isChecked) {

                    val dialogListener = ReminderPickerLambda(activity, dialogBinding, 1)
                    // The view is inflated with a null parent and not attached, so the dialog owns
                    // it. Root layout params from the XML are not applied.
                    val dialogRoot = LayoutInflater.from(activity)
                        .inflate(R.layout.daily_event_reminder_dialog, null, false)
                    // The root must be a LinearLayout or the cast throws. Each child is then
                    // fetched by ID, and a missing one throws NullPointerException with that ID's
                    // resource name.
                    val reminderDialogBinding = AdCardBinding(
                        dialogRoot as LinearLayout,
                        requireChildView<AppCompatButton>(dialogRoot, R.id.btnCallerWeather),
                        requireChildView<AppCompatButton>(dialogRoot, R.id.btnGotIt),
                        requireChildView<ImageView>(dialogRoot, R.id.ivClose),
                        requireChildView<LottieAnimationView>(dialogRoot, R.id.lavNoData),
                        requireChildView<LinearLayout>(dialogRoot, R.id.llDataEvent),
                        requireChildView<LinearLayout>(dialogRoot, R.id.llMain),
                        requireChildView<TextView>(dialogRoot, R.id.mBirthCount),
                        requireChildView<TextView>(dialogRoot, R.id.mEventCount),
                        requireChildView<TextView>(dialogRoot, R.id.mEventTask),
                        requireChildView<TextView>(dialogRoot, R.id.mTaskCount)
                    )
                    val dialogBuilder = activity.newAlertDialogBuilder()
                    val view: LinearLayout = reminderDialogBinding.linearRoot
                    // Handlers are set inside the callback because only there is the dialog
                    // available to dismiss. cardView confirms with true, while adChoicesView and
                    // iconView both dismiss and pass false.
                    activity.showStyledDialog(view, dialogBuilder, callback = { dialog ->

                        reminderDialogBinding.cardView.setOnClickListener {
                            dialog.dismiss()
                            dialogListener(true)
                        }
                        reminderDialogBinding.adChoicesView.setOnClickListener {
                            dialog.dismiss()
                            dialogListener(false)
                        }

                        reminderDialogBinding.iconView.setOnClickListener {
                            dialog.dismiss()
                            dialogListener(false)
                        }
                    })
                } else {
                    // Turning the switch off stores false through the same daily reminder handler.
                    ReminderPickerLambda(activity, dialogBinding, 1)(false)
                }
            }
            else -> {
                // Same pattern as mode 1, for the vibrate key; any mode outside 0 to 3 ends up
                // here.
                activity.getPreferences().prefs.edit()
                    .putBoolean("vibrate", dialogBinding.switchVibrate.isChecked).apply()
            }
        }
    }

    // Looks up a required child of the inflated dialog layout and fails with its resource name when missing
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewUtils.findChildViewById(id, root) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
