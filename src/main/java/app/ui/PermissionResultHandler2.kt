/*
 * Handles a permission request's outcome by branching on action and casting owner and extra to the
 * types that branch needs. Action 0 treats owner as OverlayPermissionActivityDialog and logs the
 * grant or denial. On a grant it runs extra as a no-argument function. Any other action treats
 * owner as AddEventBottomSheet and extra as an AgendaSettingsBinding, and on a grant opens
 * LocationActivity through the fragment's launcher. If owner or extra is not of the expected type,
 * the cast throws a ClassCastException.
 */
package app.ui

import android.content.Intent
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import com.example.easycalendar.location.LocationActivity
import app.ui.binding.AgendaSettingsBinding
import app.calendar.actions.agendaHelper
import com.gun0912.tedpermission.PermissionListener
import app.calendar.events.AddEventBottomSheet

/**
 * Permission result callback, selected by [action]:
 *   0         – OverlayPermissionActivityDialog: logs the result and, when granted,
 *               invokes the Function0 passed as [extra].
 *   otherwise – AddEventBottomSheet: when granted, opens LocationActivity with the
 *               current location text from the binding passed as [extra].
 */
class PermissionResultHandler2(
    val action: Int,
    val owner: Any,
    val extra: Any
) : PermissionListener {

    override fun onPermissionGranted() {
        when (action) {
            0 -> {
                val dialog = this.owner as OverlayPermissionActivityDialog
                dialog.agendaHelper.logEvent("cad_call_allow_permission", "OverlayPermissionActivityDialog")
                // The unchecked cast lets extra be a plain lambda, which runs only after the grant
                // has been logged.
                @Suppress("UNCHECKED_CAST")
                (this.extra as () -> Unit).invoke()
            }
            else -> {
                val fragment = this.owner as AddEventBottomSheet
                // Skipping a fragment that is not added keeps requireActivity from throwing.
                if (fragment.isAdded) {
                    app.calendar.viewutils.d_2.h = false
                    val context = fragment.requireActivity()
                    val viewBinder = this.extra as AgendaSettingsBinding

                    // Sends the location text shown in textView5 and the fragment's eventLatLng as
                    // extras.
                    val intent = Intent(context, LocationActivity::class.java)
                        .putExtra("location", viewBinder.textView5.text.toString())
                        .putExtra("location_lat_long", fragment.eventLatLng)

                    fragment.fullScreenLauncher.launch(intent)
                }
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        when (action) {
            0 -> {
                val dialog = this.owner as OverlayPermissionActivityDialog
                dialog.agendaHelper.logEvent(
                    "cad_call_deny_permission",
                    "OverlayPermissionActivityDialog"
                )
            }
            else -> {
                // A denial here only sets the flag to false, as the granted branch does.
                app.calendar.viewutils.d_2.h = false
            }
        }
    }
}
