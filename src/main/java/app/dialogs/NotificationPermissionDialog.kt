/*
 * Shows a message dialog that asks for the notification permission, and does so from init, so
 * constructing the object is enough. The grant button calls onGranted and the cancel button calls
 * onCancelled. The buttons only forward to those callbacks; requesting the permission is left to
 * the caller.
 */
package app.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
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
            (messageView as TextView).text = activity.getString(R.string.allow_notifications_reminders)
        }

        val builder = activity.newAlertDialogBuilder()
        builder
            .setPositiveButton(R.string.grant_permission) { _, _ -> onGranted() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancelled() }

        val title = activity.getString(R.string.permission_required)
        // The bound message layout becomes the dialog body, titled with the permission_required
        // string.
        activity.showStyledDialog(binding.root as ViewGroup, builder, titleText = title, callback = SwitchLambda(this, 2))
    }
}
