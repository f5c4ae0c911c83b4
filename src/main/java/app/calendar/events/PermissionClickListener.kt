/*
 * A click handler for the add-event sheet's settings binding that branches on an action code. Code
 * 0 starts a location permission request. Any other code flips switch1 and resets the reminders to
 * a single default.
 */
package app.calendar.events

import android.view.View
import app.ui.PermissionResultHandler2
import app.ui.binding.AgendaSettingsBinding
import com.gun0912.tedpermission.normal.TedPermission

class PermissionClickListener(
    private val owner: AddEventBottomSheet,
    private val binding: AgendaSettingsBinding,
    private val action: Int,
) : View.OnClickListener {
    /**
     * This constructor fixes action to 2, the reminder-reset branch. Action 1 calls a sheet member
     * that is not known (PermissionClickListenerLibrary.kt, not built); nothing creates this class.
     */
    constructor(binding: AgendaSettingsBinding, owner: AddEventBottomSheet) : this(owner, binding, 2)

    override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    app.calendar.viewutils.d_2.h = true
                    // PermissionResultHandler2, built with code 1, receives the outcome for coarse
                    // and fine location. check() starts the request only after the listener, the
                    // denied message and the permissions are set.
                    val resultHandler = PermissionResultHandler2(1, owner, binding)
                    val request = TedPermission.create()
                    request.setPermissionListener(resultHandler)
                    request.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    request.setPermissions(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                    )
                    request.check()
                }
                else -> {
                    // All three slots are cleared to -1, then only the first is refilled: with the
                    // all-day default when isAllDay, otherwise with the timed default.
                    binding.switch1.toggle()
                    owner.reminder1Minutes = -1
                    owner.reminder2Minutes = -1
                    owner.reminder3Minutes = -1
                    if (owner.isAllDay) {
                        owner.reminder1Minutes = owner.appPref.getDefaultAllDayReminder()
                    } else {
                        owner.reminder1Minutes = owner.appPref.getDefaultReminder()
                    }
                    owner.updateReminderViews()
                }
            }
    }
}
