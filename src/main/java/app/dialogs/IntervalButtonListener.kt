package app.dialogs

import android.content.DialogInterface
import app.calendar.actions.hideKeyboard
import calendar.agenda.planner.app.R

/** The interval picker's buttons: kind 0 saves the typed value times the checked unit, in seconds; 1 cancels. */
class IntervalButtonListener(private val dialog: IntervalPickerDialog, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        if (kind == 0) {
            val unit = when (dialog.binding.radioView.checkedRadioButtonId) {
                R.id.dialog_radio_seconds -> 1
                R.id.dialog_radio_hours -> 3600
                R.id.dialog_radio_days -> 86400
                else -> 60
            }
            dialog.onIntervalSelected((dialog.binding.value.text.toString().toIntOrNull() ?: 0) * unit)
            dialog.activity.hideKeyboard()
        }
        dialog.alertDialog?.dismiss()
    }
}
