/*
 * Routes ReminderPicker clicks. Action 0 opens the reminder chooser on the UI thread; 1, 2 and any
 * other action clear reminder1, reminder3 and reminder2 respectively, then notifyReminders
 * compacts and re-sorts the slots.
 */
package app.dialogs

import android.view.View

class ReminderClickListener(
    private val action: Int,
    private val owner: ReminderPicker
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
        0 -> owner.activity.runOnUiThread { owner.showReminderDialog() }
        1 -> {
                            owner.reminder1 = -1
                            owner.notifyReminders()
                        }
        2 -> {
                                    owner.reminder3 = -1
                                    owner.notifyReminders()
                                }
        else -> {
                            owner.reminder2 = -1
                            owner.notifyReminders()
                        }
    }
    }
}
