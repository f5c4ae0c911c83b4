/*
 * Dispatches clicks on the permission screen by mode. Mode 0 rechecks the grant states and tints
 * the first missing row. Modes 1 and 2 open system settings for overlay and battery optimization.
 * Modes 3 and 4 request the phone state and calendar permissions, and any other mode handles
 * notifications. Runtime requests go through the activity's requestPermissionsWithRationale with a
 * PermissionCallback wrapping a PermissionResultHandler, and each branch passes its own integer
 * arguments to both.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.calendar.actions.openNotificationSettings
import utils.CursorUtils
import theme.ThemeColors
import app.calendar.viewutils.d_2
import com.example.easycalendar.activities.EasyPermissionActivity

class PermissionClickListener(
    private val activity: EasyPermissionActivity,
    private val mode: Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode)
        {
            0->{
                // Runs before the checks below so the flags they read are refreshed by this click.
                activity.refreshPermissionState()
                // Highlights the first permission row that is still missing
                when {
                    // The order of the conditions sets the priority: calendar, then notifications,
                    // overlay, battery and phone state. Only one row is tinted per click, and none
                    // if every flag is granted. The tint is the theme's primary color passed
                    // through applyAlpha with 0.2.
                    !activity.hasCalendarPermission -> activity.generalPermissionLayoutBinding.rightLayout
                        .setBackgroundColor(CursorUtils.applyAlpha(0.2f, ThemeColors.getPrimaryColor(activity)))

                    !activity.notificationsEnabled -> (activity.generalPermissionLayoutBinding.cardFirst as View)
                        .setBackgroundColor(CursorUtils.applyAlpha(0.2f, ThemeColors.getPrimaryColor(activity)))

                    !activity.overlayPermission -> activity.advancedPermissionLayoutBinding.headlineText
                        .setBackgroundColor(CursorUtils.applyAlpha(0.2f, ThemeColors.getPrimaryColor(activity)))

                    !activity.isIgnoringBattery -> activity.advancedPermissionLayoutBinding.adChoicesView
                        .setBackgroundColor(CursorUtils.applyAlpha(0.2f, ThemeColors.getPrimaryColor(activity)))

                    !activity.hasPhoneStatePermission -> (activity.advancedPermissionLayoutBinding.nestedBinding as View)
                        .setBackgroundColor(CursorUtils.applyAlpha(0.2f, ThemeColors.getPrimaryColor(activity)))
                }
            }


            1->{
                if (!activity.overlayPermission) {
                    d_2.h=true
                    // The package URI makes the system open the overlay setting for this app
                    // rather than the full list of apps.
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                    )
                }
            }


            2->{
                if (!activity.isIgnoringBattery) {
                    // startActivity can throw, for example ActivityNotFoundException when no
                    // screen handles this action; the exception is swallowed and the click then
                    // has no effect.
                    try {
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:${activity.packageName}")
                            )
                        )

                    }catch (e:Exception){}
                }
            }


            3->{
                val callback= PermissionCallback(
                    activity,
                    PermissionResultHandler(activity, 1),
                    1
                )
                val perms= arrayOf(Manifest.permission.READ_PHONE_STATE)
                activity.requestPermissionsWithRationale(
                    perms,
                    callback
                )




            }


            4->{
                val permissionResultHandler = PermissionResultHandler(activity, 2)
                val perm = arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR,
                )
                // Both calendar permissions are requested in one call, and only while
                // hasCalendarPermission is false; otherwise the click does nothing.
                if (!activity.hasCalendarPermission) {
                    activity.requestPermissionsWithRationale(
                        perm,
                        PermissionCallback(activity,permissionResultHandler,0)
                    )
                }
            }


            else->{
                val permissionResultHandler = PermissionResultHandler(activity, 3)
                // When notifications are already enabled, the handler is invoked directly with
                // true, as a granted request would be.
                if (!activity.notificationsEnabled) {
                    // POST_NOTIFICATIONS exists as a runtime permission only from Android 13
                    // (TIRAMISU), so older versions send the user to the notification settings
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        activity.requestPermissionsWithRationale(arrayOf(Manifest.permission.POST_NOTIFICATIONS), PermissionCallback(activity,permissionResultHandler,2))
                    }
                    else{
                        activity.openNotificationSettings()
                    }
                }
                else permissionResultHandler.invoke(true)
            }

        }
    }
}
