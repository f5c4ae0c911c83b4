package app.calendar.actions

import android.view.View
import app.dispatch.AppAlertDialog

/** @suppress */
class DismissOnClickListener(
    val alertDialog: AppAlertDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every type value dismisses the dialog; AlertDialogSetup passes 0.
        when (type) {
            0 -> alertDialog.dismiss()
            else -> alertDialog.dismiss()
        }
    }
}
