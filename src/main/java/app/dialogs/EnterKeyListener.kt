/*
 * Lets the Enter key confirm an IntervalPickerDialog.
 */
package app.dialogs

import android.view.KeyEvent
import android.view.View

class EnterKeyListener(private val dialog: IntervalPickerDialog) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Enter key down presses the dialog's positive button
        if (event.action != 0 || keyCode != 66) return false
        dialog.alertDialog?.getButton(-1)?.performClick()
        return true
    }
}
