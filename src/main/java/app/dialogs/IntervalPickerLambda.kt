/*
 * Callback for an EventDialogHolder. Mode 0 stores the shown dialog; any other mode forwards an
 * Int to owner.onIntervalSelected and dismisses the dialog.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog

class IntervalPickerLambda(
    private val owner: EventDialogHolder,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> owner.alertDialog = p1 as AlertDialog
            else -> {
                val seconds = p1 as Int
                owner.onIntervalSelected(seconds)
                owner.alertDialog?.dismiss()
            }
        }
    }
}
