/*
 * Routes a picked time by kind: kind 0 calls AddEventBottomSheet.setTimeFromPicker with true and
 * kind 1 with false. Any other kind passes it to a function target as negative seconds, so 1:30
 * gives -5400.
 */
package app.calendar.events

import android.app.TimePickerDialog
import android.widget.TimePicker

class TimePickerCallback(val target: Any, val kind: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        when (kind) {
            0 -> {
                (target as AddEventBottomSheet).setTimeFromPicker(hourOfDay, minute, true)
            }
            1 -> {
                (target as AddEventBottomSheet).setTimeFromPicker(hourOfDay, minute, false)
            }
            else -> {
                // Report the picked time as a negative offset in seconds
                (target as Function1<Int, Any>).invoke(hourOfDay * -3600 + minute * -60)
            }
        }
    }
}
