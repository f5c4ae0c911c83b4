/*
 * Routes a picked date by kind. Kinds 0 and 1 pass it to AddEventBottomSheet.setDate with true or
 * false. Any other kind sets a RepeatDialog's repeat limit, refreshes its text and selects the
 * till-date repeat option.
 */
package app.calendar.events

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.dialogs.RepeatDialog
import calendar.agenda.planner.app.R
import org.joda.time.DateTime

class DatePickerCallback(val target: Any, val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (kind) {
            0 -> (target as AddEventBottomSheet).setDate(year, month, dayOfMonth, true)
            1 -> (target as AddEventBottomSheet).setDate(year, month, dayOfMonth, false)
            else -> {
                // The picker's month is zero-based while Joda's withDate is one-based, hence month
                // + 1: picking March gives month 2, which becomes 3.
                val dialog = target as RepeatDialog
                // Repeat until the end of the picked day; a day before the start clears the limit
                DateTime()
                    .withDate(year, month + 1, dayOfMonth)
                    .withTime(23, 59, 59, 0)
                    .let { dateTime ->
                        dialog.repeatLimit = if (dateTime.millis / 1000L < dialog.startTS) 0L else dateTime.millis / 1000L
                        dialog.updateRepeatLimitText()
                        dialog.binding.repeatTypeGroup.check(R.id.repeat_type_till_date)
                    }
            }
        }
    }
}
