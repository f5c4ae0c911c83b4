/*
 * Maps an integer kind to one action on the add-event sheet: opening system settings, dismissing
 * the sheet, hiding the tooltip, or opening a repeat dialog or the calendar picker. It can also
 * dismiss the sheet while posting an EventBus message.
 */
package app.calendar.events

import android.content.Intent
import android.net.Uri
import app.calendar.actions.openNotificationSettings
import app.dialogs.RepeatDialog2
import com.example.easycalendar.activities.EasyMainActivity
import app.calendar.viewutils.hide
import com.example.easycalendar.models.MessageEvent

class SettingsActionLambda(
    private val fragment: AddEventBottomSheet,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        act()
    }

    fun act() {
        when (kind) {
            0 -> { val activity = fragment.requireActivity(); activity.openNotificationSettings() }
            1 -> fragment.dismissSafely()
            // Opens the full-screen-intent permission screen with request code 101. If starting it
            // throws, it falls back to this app's details settings page, picked by a package URI,
            // and sets d_2.h to true once either screen has started.
            2 -> { fragment.apply { try { fragment.startActivityForResult(Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT"), 101) } catch (e: Exception) { e.printStackTrace(); fragment.startActivityForResult(Intent("android.settings.APPLICATION_DETAILS_SETTINGS")?.apply { data = Uri.fromParts("package", fragment.requireActivity().packageName, null) }, 101) }; app.calendar.viewutils.d_2.h = true } }
            3 -> fragment.dismissSafely()
            4 -> fragment.dismissSafely()
            5 -> fragment.dismissSafely()
            6 -> fragment.binding.adBinding.llToolTip.hide()
            // Same steps as kind 2.
            7 -> fragment.apply { try { fragment.startActivityForResult(Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT"), 101) } catch (e: Exception) { e.printStackTrace(); fragment.startActivityForResult(Intent("android.settings.APPLICATION_DETAILS_SETTINGS")?.apply { data = Uri.fromParts("package", fragment.requireActivity().packageName, null) }, 101) }; app.calendar.viewutils.d_2.h = true }
            // The keyboard is hidden before the sheet is dismissed, and the "add_event" message
            // then goes to EventBus subscribers.
            8 -> { fragment.hideKeyboard(); fragment.dismissSafely(); org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("add_event")) }
            // Throws if the host activity is not an EasyMainActivity.
            9 -> { val activity = fragment.requireActivity() as EasyMainActivity; RepeatDialog2(activity, false, EventDetailLambda(3, fragment)) }
            // Works like kind 8 but posts "update_event" instead.
            10 -> { fragment.hideKeyboard(); fragment.dismissSafely(); org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("update_event")) }
            11 -> fragment.requireActivity().runOnUiThread(EditorActionRunnable(7, fragment))
            else -> fragment.showCalendarPicker()
        }
    }
}
