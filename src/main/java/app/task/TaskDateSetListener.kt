/*
 * Passes a picked date to setEventDate, with mode 0 sending true and any other mode false. The
 * picker's month is passed as it comes, counted from 0.
 */
package app.task

import android.app.DatePickerDialog
import android.widget.DatePicker

class TaskDateSetListener(val activity: TaskEditActivity, val mode: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        when (mode) {
            0 -> activity.setEventDate(year, month, day, true)
            else -> activity.setEventDate(year, month, day, false)
        }
    }
}
