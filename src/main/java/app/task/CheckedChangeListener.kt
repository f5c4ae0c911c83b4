package app.task

import android.widget.CompoundButton
import com.example.easycalendar.task.EasyUpdateTaskActivity

/**
 * Mode 0 copies the checked state into isFullScreenAlarm. Any other mode switches all-day on or off.
 */
class CheckedChangeListener(private val activity: EasyUpdateTaskActivity, private val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {

                activity.isFullScreenAlarm = isChecked
            }

            else ->{
                activity.setAllDay(isChecked)
            }

        }
    }

}
