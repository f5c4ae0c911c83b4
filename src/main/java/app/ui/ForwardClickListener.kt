/*
 * Relays a click to a switch in a NotificationReminderBinding: mode 0 clicks the loop-reminders
 * switch and any other mode clicks the vibrate switch. performClick toggles the switch and runs
 * its own listeners.
 */
package app.ui

import android.view.View
import app.ui.binding.NotificationReminderBinding

class ForwardClickListener(
    private val binding: NotificationReminderBinding,
    private val mode: Int
) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                binding.switchLoopReminders.performClick()
            }

            else -> {
                binding.switchVibrate.performClick()
            }
        }
    }
}
