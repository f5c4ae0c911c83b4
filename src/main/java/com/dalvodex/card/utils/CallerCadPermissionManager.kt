package com.dalvodex.card.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalvodex.card.R

/**
 * The permissions the caller card needs: reading the phone state (to hear about calls) and
 * drawing over other apps (for the ringing window).
 */
object CallerCadPermissionManager {

    const val REQUEST_PHONE_STATE = 7302

    fun hasPhoneStatePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun hasAllPermissions(context: Context): Boolean = hasPhoneStatePermission(context) && hasOverlayPermission(context)

    /** Explains what is missing; "Allow" asks for the phone state, then opens the overlay setting. */
    fun askPermissions(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.callercad_permission_message)
            .setPositiveButton(R.string.callercad_allow) { dialog, which ->
                onPermissionDialogClick({ requestMissing(activity) }, dialog, which)
            }
            .setNegativeButton(R.string.callercad_later) { dialog, which ->
                onPermissionDialogClick({}, dialog, which)
            }
            .show()
    }

    private fun requestMissing(activity: Activity) {
        if (!hasPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_PHONE_STATE
            )
        }
        if (!hasOverlayPermission(activity)) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    /** A button of the permission dialog: "Allow" runs [onAllow]; every button closes the dialog. */
    @JvmStatic
    fun onPermissionDialogClick(onAllow: () -> Unit, dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) onAllow()
        dialog?.dismiss()
    }
}
