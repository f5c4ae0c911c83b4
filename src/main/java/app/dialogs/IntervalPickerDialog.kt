/*
 * Shows an editable interval with a unit radio group. The save and cancel buttons go to
 * IntervalButtonListener with modes 0 and 1, and Enter in the value field clicks save through
 * EnterKeyListener. The starting seconds are shown in the largest whole unit.
 */
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.beVisibleIf
import app.ui.binding.IntervalPickerBinding
import calendar.agenda.planner.app.R

class IntervalPickerDialog(
    val activity: Activity,
    seconds: Int = 0,
    showSeconds: Boolean = false,
    titleId: Int = 0,
    val onIntervalSelected: (seconds: Int) -> Unit,
) {
    var alertDialog: AlertDialog? = null
    val binding: IntervalPickerBinding

    init {
        binding = IntervalPickerBinding.inflate(activity.layoutInflater)

        val builder = activity.newAlertDialogBuilder().apply {
            setPositiveButton(R.string.save, IntervalButtonListener(this@IntervalPickerDialog, 0))
            setNegativeButton(R.string.cancel, IntervalButtonListener(this@IntervalPickerDialog, 1))
        }

        activity.showStyledDialog(
            binding.root,
            builder,
            titleId,
            callback = CallbackLambda(this, 26)
        )

        // Hiding the seconds option does not stop the seconds radio from being checked below when
        // a value is not divisible by 60.
        binding.secondsRadio.beVisibleIf(showSeconds)

        // Pick the largest unit that divides the interval evenly
        if (seconds == 0) {
            // Zero only selects minutes and leaves the value field as the layout set it.
            binding.radioView.check(R.id.dialog_radio_minutes)
        } else {
            when {
                // Units are checked from days down. For example, 7200 is not a whole number of
                // days but is 2 hours, and 90 falls through to 90 seconds.
                seconds % 86400 == 0 -> {
                    binding.radioView.check(R.id.dialog_radio_days)
                    binding.value.setText((seconds / 86400).toString())
                }
                seconds % 3600 == 0 -> {
                    binding.radioView.check(R.id.dialog_radio_hours)
                    binding.value.setText((seconds / 3600).toString())
                }
                seconds % 60 == 0 -> {
                    binding.radioView.check(R.id.dialog_radio_minutes)
                    binding.value.setText((seconds / 60).toString())
                }
                else -> {
                    binding.radioView.check(R.id.dialog_radio_seconds)
                    binding.value.setText(seconds.toString())
                }
            }
        }

        binding.value.setOnKeyListener(EnterKeyListener(this))
    }
}
