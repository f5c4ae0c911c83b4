/*
 * Serves as a callback for the repeat dialog. Kind 0 checks the x-times repeat option on any edit
 * of the count field. Any other kind stores the shown AlertDialog, clears focus and installs that
 * kind 0 watcher.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.calendar.viewutils.onTextChange
import calendar.agenda.planner.app.R

class RepeatTypeLambda(
    val owner: RepeatDialog,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.binding.repeatTypeGroup.check(R.id.repeat_type_x_times)
            else -> {
                owner.alertDialog = value as AlertDialog
                owner.activity.currentFocus?.clearFocus()
                owner.binding.repeatTypeCount.onTextChange(RepeatTypeLambda(owner, 0))
            }
        }
    }
}
