/*
 * Runs one of three actions on the overlay permission dialog, chosen by kind: continue or ask for
 * the draw-over-apps permission, or turn the icon container's shadow colour off or on.
 */
package app.ui

import android.graphics.Color
import android.provider.Settings
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

class OverlayDialogAction(
    val dialog: OverlayPermissionActivityDialog,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        val dialog = this.dialog
        when (kind) {
            0 -> {
                // Proceeds only when the system already allows drawing over other apps; otherwise
                // the permission request is started instead.
                if (Settings.canDrawOverlays(dialog)) dialog.proceedIfPermitted(isFromBody = false)
                else dialog.requestOverlayPermission()
            }

            1 -> {
                dialog.binding.iconView.apply {
                    this as CornerCutLinearLayout
                    setCustomShadowColor(Color.TRANSPARENT)
                }
            }

            else -> {
                dialog.binding.iconView.apply {
                    this as CornerCutLinearLayout
                    setCustomShadowColor(Color.parseColor("#0D000000"))
                }
            }
        }
    }
}
