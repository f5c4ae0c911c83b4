/*
 * Fills in a delete-confirmation layout held by the owner and then shows it. The positive button
 * turns the chosen radio option into a number and hands it to IntervalPickerLambda mode 1, which
 * passes it to owner.onIntervalSelected and dismisses owner.alertDialog.
 */
package app.dialogs

import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.beVisibleIf
import calendar.agenda.planner.app.R

class DeleteRepeatCoroutine(
    private val owner: EventDialogHolder,
    private val showRepeatOptions: Boolean,
    private val selectedEvents: List<*>,
    private val isTask: Boolean
) {
    fun run() {
        with(owner.binding.value) {
            deleteEventRepeatDescription.beVisibleIf(showRepeatOptions)
            deleteEventRadioView.beVisibleIf(showRepeatOptions)
            if (!showRepeatOptions) {
                // With the options hidden, "all" is preselected, so confirming yields 2.
                deleteEventRadioView.check(R.id.delete_event_all)
            }

            // A selection of several events gets a general repetition text; a single one is worded
            // as a task or an event.
            if (selectedEvents.size > 1) {
                deleteEventRepeatDescription.setText(R.string.selection_contains_repetition)
            } else {
                deleteEventRepeatDescription.setText(
                    if (isTask) R.string.task_is_repeatable else R.string.event_is_repeatable
                )
            }
        }

        val builder = owner.activity.newAlertDialogBuilder().apply {
            setPositiveButton(R.string.delete_deletion) { _, _ ->
                IntervalPickerLambda(owner, 1)(when (owner.binding.value.deleteEventRadioView.checkedRadioButtonId) {
                    R.id.delete_event_all -> 2
                    R.id.delete_event_future -> 1
                    else -> 0
                })
            }
            setNegativeButton(R.string.Cancel_deletion, null)
        }

        // IntervalPickerLambda mode 0 stores the shown dialog in owner.alertDialog for the later
        // dismiss.
        owner.activity.showStyledDialog(owner.binding.value.root, builder, callback = IntervalPickerLambda(owner, 0))
    }
}
