package app.dialogs

import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.beVisibleIf
import calendar.agenda.planner.app.R
import com.dalvodex.card.utils.DialogClickListener

class DeleteRepeatCoroutine(
    private val owner: EventDialogHolder,
    private val showRepeatOptions: Boolean,
    private val selectedEvents: List<*>,
    private val isTask: Boolean
) {
    /**
     * Sets up the owner's shared binding before a dialog is built around its root.
     */
    fun run() {
        with(owner.binding.value) {
            deleteEventRepeatDescription.beVisibleIf(showRepeatOptions)
            deleteEventRadioView.beVisibleIf(showRepeatOptions)
            // Hidden repeat options would leave the choice unset, so "all" is forced as the
            // deletion scope.
            if (!showRepeatOptions) {
                deleteEventRadioView.check(R.id.delete_event_all)
            }

            if (selectedEvents.size > 1) {
                deleteEventRepeatDescription.setText(R.string.selection_contains_repetition)
            }

            deleteEventRepeatDescription.setText(
                if (isTask) R.string.task_is_repeatable else R.string.event_is_repeatable
            )
        }

        val builder = owner.activity.newAlertDialogBuilder().apply {
            setPositiveButton(R.string.delete_deletion, DialogClickListener(owner, 4))
            // Null listener: cancel only dismisses the dialog.
            setNegativeButton(R.string.Cancel_deletion, null)
        }

        owner.activity.showStyledDialog(owner.binding.value.root, builder, onDialogCreated = CallbackLambda(owner, 27))
    }
}
