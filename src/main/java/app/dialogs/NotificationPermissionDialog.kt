package app.dialogs

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.ui.binding.MessageDialogBinding
import calendar.agenda.planner.app.R

/**
 * Asks the user to grant the notification permission for reminders.
 */
class NotificationPermissionDialog(activity: FragmentActivity, val onGranted: () -> Unit, val onCancelled: () -> Unit) {
    val activity: Activity = activity

    init {
        val binding = MessageDialogBinding.inflate(activity.layoutInflater).apply {
            messageView.text = activity.getString(R.string.allow_notifications_reminders)
        }

        val builder = activity.newAlertDialogBuilder()
        // Both buttons use one listener class; only the integer code tells the grant action from
        // the cancel action.
        builder
            .setPositiveButton(R.string.grant_permission, ButtonActionListener(this, 0))
            .setNegativeButton(R.string.cancel, ButtonActionListener(this, 1))

        val title = activity.getString(R.string.permission_required)
        // The dialog is shown from init, so constructing this object is enough to display it.
        activity.showStyledDialog(binding.root, builder, titleText = title, callback = DialogCallbackLambda(this, 2))
    }
}
