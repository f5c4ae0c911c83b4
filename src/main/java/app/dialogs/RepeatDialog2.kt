/*
 * Shows a dialog offering three repeat choices, titled for a task or an event by isTask. Each
 * option reports 0, 1 or 2 through RepeatOptionClickListener. The AlertDialog is captured from
 * showStyledDialog's callback so that a choice can close it.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.ui.BaseActivity
import app.ui.binding.RepeatBinding
import calendar.agenda.planner.app.R

class RepeatDialog2(
    activity: BaseActivity,
    isTask: Boolean,
    private val onSelected: (Int?) -> Unit
) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RepeatBinding.inflate(activity.layoutInflater)
    }
    var dialog: AlertDialog? = null

    init {
        binding.apply {
            option0.setOnClickListener(RepeatOptionClickListener(0, this@RepeatDialog2))
            option1.setOnClickListener(RepeatOptionClickListener(1, this@RepeatDialog2))
            option2.setOnClickListener(RepeatOptionClickListener(2, this@RepeatDialog2))

            titleView.setText(if (isTask) R.string.task_is_repeatable else R.string.event_is_repeatable)
        }

        val builder = activity.newAlertDialogBuilder()
        activity.showStyledDialog(
            binding.root,
            builder,
            callback = {
                dialog = it
            }
        )
    }

    /**
     * onSelected runs first; the dialog closes only for a non-null value, and only if the callback
     * has already stored it.
     */
    fun onRepeatSelected(value: Int?) = run {
        onSelected(value)
        if (value != null) {
            dialog?.dismiss()
        }
    }
}
