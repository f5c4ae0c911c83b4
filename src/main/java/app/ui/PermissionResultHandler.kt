/*
 * Stores a permission result in the matching activity flag and then calls updatePermissionStatus.
 * Kind 1 is phone state, 2 is calendar, and any other kind, including 0, is notifications; these
 * numbers differ from PermissionCallback's kinds.
 */
package app.ui

import com.example.easycalendar.activities.EasyPermissionActivity

class PermissionResultHandler(private val activity: EasyPermissionActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        when (kind) {
            1 -> {
                activity.hasPhoneStatePermission = p
                activity.updatePermissionStatus()
            }

            2 -> {
                activity.hasCalendarPermission = p
                activity.updatePermissionStatus()
            }

            else -> {
                activity.notificationsEnabled = p
                activity.updatePermissionStatus()
            }
        }
    }
}
