/*
 * Handles the repeat dialog's date controls by type. Type 0 opens a themed DatePickerDialog that
 * is preset to the owner's timestamp and reports to owner.listener. Any other type clears the date
 * with 0 and dismisses the repeat dialog.
 */
package app.dialogs

import android.app.DatePickerDialog
import android.view.View
import app.calendar.helpers.DateFormatter
import app.calendar.actions.getPreferences
import theme.getDatePickerDialogTheme
import app.widget.AppUtils.getCurrentTimeSeconds

class DatePickerClickListener(
    val owner: RepeatDialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // A timestamp of 0 counts as unset, so the picker opens on the current time.
                val initDate = if (owner.timestamp == 0L) getCurrentTimeSeconds() else owner.timestamp
                val fromDate = DateFormatter.dateTimeFromSeconds(initDate)
                val activity = owner.activity
                val datePickerDialog = DatePickerDialog(
                    activity,
                    activity.getDatePickerDialogTheme(),
                    owner.listener,
                    fromDate.year,
                    fromDate.monthOfYear - 1,
                    fromDate.dayOfMonth,
                )

                val datePicker = datePickerDialog.datePicker
                // the stored setting is read, but the picker always starts the week on Saturday
                datePicker.firstDayOfWeek = activity.getPreferences().firstDayOfWeek

                datePickerDialog.show()
            }
            else -> {
                // 0L is passed as the cleared value, which matches the unset marker checked above.
                owner.onDateSet(0L)
                owner.alertDialog?.dismiss()
            }
        }
    }
}
