/*
 * Bridges a permission request to either the splash activity (kind 0) or a plain callback (any
 * other kind). For kind 0, a grant starts background sync and language selection, and a denial
 * finishes the activity. For other kinds, a grant runs the callback and a denial does nothing.
 */
package app.ui

import com.example.easycalendar.App
import com.example.easycalendar.activities.EasySplashActivity
import com.gun0912.tedpermission.PermissionListener

class PermissionCallbackAdapter(
    val target: Any,
    val kind: Int
) : PermissionListener {
    override fun onPermissionGranted() {
        when (kind) {
            0 -> {
                val activity = target as EasySplashActivity
                (activity.applicationContext as App).startBackgroundSyncIfNeeded()
                activity.startLanguageSelection()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block.invoke()
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        when (kind) {
            0 -> (target as EasySplashActivity).finish()
            else -> Unit
        }
    }
}
