/*
 * Applies a list of reminder times in seconds and a full-screen-alarm flag to the add-event sheet.
 * It clears the three stored reminders, syncs the full-screen switch when allowed, then passes
 * minutes to setReminders.
 */
package app.calendar.events

import android.os.Build
import app.calendar.actions.getNotificationManager
import app.ui.binding.EventEditorBinding
import app.dialogs.ConfirmDialog
import calendar.agenda.planner.app.R
import java.util.ArrayList

class ReminderSecondsHandler(private val fragment: AddEventBottomSheet) {

    fun handle(reminderSeconds: ArrayList<Int>, isEnabled: Boolean) {
        if (!fragment.isAdded) return

        fragment.reminder1Minutes = -1
        fragment.reminder2Minutes = -1
        fragment.reminder3Minutes = -1

        // On API 34 and later full-screen intents need the user's grant; without it, an enabled
        // request opens a dialog that leads to settings and the switch is left as it is.
        if (Build.VERSION.SDK_INT >= 34) {
            if (!fragment.requireActivity().getNotificationManager().canUseFullScreenIntent()) {
                if (isEnabled) {
                    val title = String.format(
                        fragment.getString(R.string.full_screen_intent),
                        fragment.getString(R.string.easy_calendar)
                    )
                    ConfirmDialog(
                        fragment.requireActivity(),
                        title,
                        0,
                        R.string.ok,
                        0
                    ) { fragment.launchFullScreenIntentSettings() }
                }
            } else {
                (fragment.binding.adBinding as EventEditorBinding).switchFullScreenAlarm.isChecked = isEnabled
            }
        } else {
            (fragment.binding.adBinding as EventEditorBinding).switchFullScreenAlarm.isChecked = isEnabled
        }

        // -1 and 0 are special values, everything else is converted from seconds to minutes
        val minutes = reminderSeconds.map { if (it == -1 || it == 0) it else it / 60 }
        // For example [600, -1, 90] becomes [10, -1, 1], since integer division drops the
        // remainder.
        fragment.setReminders(ArrayList(minutes))
    }
}
