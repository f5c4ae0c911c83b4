/*
 * Adds a reminder value to the owner and rebuilds its checkboxes. Kind 0 multiplies by 60, so 5
 * becomes 300, and kind 1 adds the value unchanged. Any other kind only stores the AlertDialog.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog

class ValueAddLambda(
    val owner: ReminderDialog,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> addValue((value as Number).toInt())
            else -> owner.alertDialog = value as AlertDialog
        }
    }

    fun addValue(value: Int) {
        when (kind) {
            0 -> owner.selectedValues.add(value * 60)
            else -> owner.selectedValues.add(value)
        }
        owner.populateCheckboxes()
    }
}
