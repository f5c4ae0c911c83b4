/*
 * Receives a permission request's granted flag on the permission screen and passes it on to a
 * PermissionResultHandler. Kinds 0 and 1 store the flag on the activity before forwarding it. Any
 * other kind handles notifications: a denial opens a ConfirmDialog whose confirm action opens the
 * notification settings, and a grant forwards true.
 */
package app.ui

import app.calendar.actions.openNotificationSettings
import app.dialogs.ConfirmDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyPermissionActivity

class PermissionCallback(
    private val activity: EasyPermissionActivity,
    private val callback: PermissionResultHandler,
    private val kind: Int
) : ((Boolean) -> Unit) {
    override fun invoke(p: Boolean) {
        when (kind) {
            0 -> {
                activity.hasCalendarPermission = p
                callback(p)
            }

            1 -> {
                activity.hasPhoneStatePermission = p
                callback(p)
            }

            else -> {
                // On denial, callback is not called here; only the dialog is shown.
                if (!p) {
                    ConfirmDialog(
                        activity,
                        activity.getString(R.string.you_must_allow_the_app_displaying_notifications_else_it_cannot_show_reminders),
                        0,
                        R.string.allow,
                        0
                    ) {
                        activity.openNotificationSettings()
                    }
                } else {
                    callback(true)
                }
            }
        }
    }
}
