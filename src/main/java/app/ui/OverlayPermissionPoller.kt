package app.ui

import android.os.CountDownTimer
import android.provider.Settings
import app.ui.BaseActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import app.calendar.actions.agendaHelper

/**
 * Polls Settings.canDrawOverlays() every 1ms for up to 50 seconds.
 * When permission is granted, cancels the timer and calls the activity's handler.
 *
 * Mode controls which activity type and handler method to call:
 *   0         = OverlayPermissionActivity.handleOverlayResult(true)
 *   otherwise = OverlayPermissionActivityDialog.proceedIfPermitted(true), after logging the grant
 */
class OverlayPermissionPoller(
    val host: BaseActivity,
    val mode: Int
) : CountDownTimer(50000L, 1L) {

    /**
     * Checks on every tick because the timer itself reports nothing about the permission. With a 1
     * ms interval, ticks come as often as the main looper delivers them.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if host does not match mode 0, and the same
                // holds for the dialog cast below.
                val activity = host as OverlayPermissionActivity
                if (Settings.canDrawOverlays(activity)) {
                    // Cancel before calling the handler so that no later tick repeats the handler
                    // call for the same grant.
                    this.cancel()
                    activity.handleOverlayResult(true)
                }
            }
            else -> {
                val activity = host as OverlayPermissionActivityDialog
                if (Settings.canDrawOverlays(activity)) {
                    activity.agendaHelper.logEvent(
                        "cad_overlay_allow_permission",
                        "OverlayPermissionActivityDialog"
                    )
                    this.cancel()
                    activity.proceedIfPermitted(true)
                }
            }
        }
    }

    /**
     * After 50 seconds without a grant nothing happens, so the handlers are only ever called with
     * true.
     */
    override fun onFinish() {
    }
}
