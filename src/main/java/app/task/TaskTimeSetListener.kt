/*
 * Passes a picked hour and minute to setEventTime, with mode 0 sending true and any other mode
 * false.
 */
package app.task

import android.app.TimePickerDialog
import android.widget.TimePicker

class TaskTimeSetListener(val activity: TaskEditActivity, val mode: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        when (mode) {
            0 -> activity.setEventTime(hour, minute, true)
            else -> activity.setEventTime(hour, minute, false)
        }
    }
}
