package app.task

import android.widget.CompoundButton

import com.example.easycalendar.task.EasyAddTaskActivity

/**
 * Type 0 copies the checked state into isFullScreenAlarm; any other type switches all-day on or off.
 */
class TaskCheckedChangeListener(val activity: EasyAddTaskActivity, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> { activity.isFullScreenAlarm = isChecked }
            else -> { activity.setAllDay(isChecked) }
        }
    }
}
