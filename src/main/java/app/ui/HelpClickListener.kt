/*
 * Click handler whose index selects an action on the notification help screen. Index 0 opens
 * overlay permission settings for this package, but only while overlays are not yet allowed. Index
 * 1 asks to ignore battery optimizations. Any other index, on API 33 and up, requests media
 * permission and passes the result to CallbackLambda; on older versions it opens notification
 * settings.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.calendar.actions.openNotificationSettings
import app.calendar.callbacks2.CallbackLambda
import com.example.easycalendar.activities.EasyNotificationHelpActivity

class HelpClickListener(
    val activity: EasyNotificationHelpActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                if (!Settings.canDrawOverlays(activity)) {
                    val i =
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
                    activity.startActivity(i)
                }
            }

            1 -> {
                val intent = Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:${activity.packageName}")
                )

                // A launch failure here, such as no activity handling the intent, is swallowed and
                // the click does nothing.
                try {
                    activity.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.checkMediaPermissions { CallbackLambda(activity, 7).invoke(it) }
                } else activity.openNotificationSettings()
            }
        }
    }
}
