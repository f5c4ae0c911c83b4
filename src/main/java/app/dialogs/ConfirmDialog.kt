package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import calendar.agenda.planner.app.R

/** A yes/no question; [message] wins over [messageId], a 0 [negative] leaves out the second button. */
class ConfirmDialog(
    val activity: Activity,
    message: String? = null,
    messageId: Int = 0,
    positive: Int = R.string.ok,
    negative: Int = R.string.cancel,
    val callback: () -> Any?
) {
    var dialog: AlertDialog? = null
    val alertDialog: AlertDialog? get() = dialog

    init {
        val builder = activity.newAlertDialogBuilder()
            .setMessage(message ?: activity.getString(messageId))
            .setPositiveButton(positive) { _, _ -> onConfirm() }
        if (negative != 0) builder.setNegativeButton(negative, null)
        dialog = builder.show()
    }

    fun onConfirm() {
        dialog?.dismiss()
        callback()
    }
}
