package app.ui

import android.view.View
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import app.calendar.actions.agendaHelper
import app.calendar.actions.config

/**
 * Click listener for the buttons of OverlayPermissionActivityDialog,
 * selected by [action].
 */
class OverlayDialogClickListener(
    val dialog: OverlayPermissionActivityDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // log the setup click, then request the phone permission
                dialog.agendaHelper.logEvent(
                    "cad_click_setup",
                    "OverlayPermissionActivityDialog"
                )
                // OverlayDialogAction(dialog, 0) is the follow-up for this request. The else
                // branch passes an empty lambda, so nothing follows there.
                dialog.requestPhonePermission(OverlayDialogAction(dialog, 0))
            }
            1 -> { // mark done and close with RESULT_OK
                // The flag is stored before the screen closes with RESULT_OK (-1).
                dialog.config.markOverlayDone()
                dialog.setResult(-1)
                dialog.finish()
            }
            2 -> { // request the overlay permission
                dialog.requestOverlayPermission()
            }
            else -> { // request the phone permission
                dialog.requestPhonePermission {}
            }
        }
    }
}
