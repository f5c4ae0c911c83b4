/*
 * Forwards a dialog cancel by type: 0 runs the ReminderDialog's onConfirm, 1 reports a false
 * result with color 0 to the ColorPickerDialog, and any other type runs the RadioDialog's
 * cancelCallback.
 */
package app.dialogs

import android.content.DialogInterface

class CancelListener(
    val target: Any,
    val type: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        when (type) {
            0 -> (target as ReminderDialog).onConfirm?.invoke()
            1 -> (target as ColorPickerDialog).onResult(false, 0)
            else -> (target as RadioDialog).cancelCallback?.invoke()
        }
    }
}
