/*
 * Dismisses the given dialog on click; both branches do the same, so type has no effect.
 */
package app.calendar.actions

import android.view.View
import androidx.appcompat.app.AlertDialog

/** @suppress */
class DismissOnClickListener(
    val alertDialog: AlertDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> alertDialog.dismiss()
            else -> alertDialog.dismiss()
        }
    }
}
