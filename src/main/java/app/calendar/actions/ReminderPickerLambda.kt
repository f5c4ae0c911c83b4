/*
 * Routes a picker selection. Two sentinel values open follow-up pickers that report later through
 * the same callback, and any other value goes straight to callback as an Int. totalSeconds seeds
 * the time picker and startValue seeds the interval picker.
 */
package app.calendar.actions

import android.app.Activity
import android.app.TimePickerDialog
import app.calendar.events.TimePickerCallback
import app.dialogs.IntervalPickerDialog
import theme.getTimePickerTheme

public class ReminderPickerLambda(
    private val startValue: Int,
    private val totalSeconds: Int,
    private val activity: Activity,
    private val callback: (Int) -> Unit,
    private val enabled: Boolean
) : (Any?) -> Unit {

    /** Handles picker item selection: custom interval, custom time, or direct value. */
    public override fun invoke(value: Any?) {
        // -2 opens the interval picker, titled with startValue, instead of passing a value through.
        if (value == -2) {
            IntervalPickerDialog(
                activity,
                0,
                enabled,
                startValue,
                callback
            )
            return
        }
        if (value == -3) {
            // -3 opens a time picker preset from totalSeconds; for example 5400 gives hours 1 and
            // minutes 30. The clock style follows use24HourFormat.
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val picker = TimePickerDialog(
                activity,
                activity.getTimePickerTheme(),
                TimePickerCallback(callback, 2),
                hours,
                minutes,
                activity.getDisplayPrefs().use24HourFormat
            )
            picker.show()
            return
        }
        // Any other value must be an Int, otherwise the cast throws ClassCastException.
        callback(value as Int)
    }
}
