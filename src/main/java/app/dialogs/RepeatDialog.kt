package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.helpers.DateFormatter
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.events.DatePickerCallback
import app.ui.binding.RepeatTypeBinding
import calendar.agenda.planner.app.R
import com.dalvodex.card.utils.DialogClickListener

/** The repeat limit: 0 forever, a positive end date in seconds, or a negative occurrence count. */
class RepeatDialog(val activity: Activity, var repeatLimit: Long, val startTS: Long, val onResult: (Long) -> Unit) {
    val binding = RepeatTypeBinding.inflate(activity.layoutInflater)
    var alertDialog: AlertDialog? = null
    val listener = DatePickerCallback(this, 2)
    val timestamp: Long get() = if (repeatLimit > 0) repeatLimit else startTS
    val tillDate: Long get() = if (repeatLimit > 0) repeatLimit else startTS

    init {
        binding.repeatTypeGroup.check(when {
            repeatLimit > 0 -> R.id.repeat_type_till_date
            repeatLimit < 0 -> R.id.repeat_type_x_times
            else -> R.id.repeat_type_forever
        })
        if (repeatLimit < 0) binding.repeatTypeCount.setText((-repeatLimit).toString())
        updateRepeatLimitText()
        binding.repeatTypeDate.setOnClickListener(DatePickerClickListener(this, 0))
        val builder = activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok, DialogClickListener(this, 6))
            .setNegativeButton(R.string.cancel, null)
        activity.showStyledDialog(binding.root, builder, callback = RepeatTypeLambda(this, 1))
    }

    fun onDateSet(limit: Long) {
        repeatLimit = limit
        updateRepeatLimitText()
    }

    fun updateRepeatLimitText() {
        binding.repeatTypeDate.text = DateFormatter.formatDateLabel(activity, DateFormatter.dateTimeFromSeconds(tillDate))
    }
}
