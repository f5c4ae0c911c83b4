/*
 * Reacts to a callback by kind: a Boolean answer either opens the reminders dialog or saves and
 * closes the add-event sheet, and a list answer refreshes an EventsLoader.
 */
package app.calendar.events

import app.widget.AppUtils
import app.widget.EventsLoader
import com.example.easycalendar.models.Event

// kind 0 and 1 take a Boolean answer, any other kind passes a loaded list on to an EventsLoader
class ReminderToggleLambda(
    private val target: Any,
    private val flag: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {
    fun invoke(z: Boolean) {
        when (kind) {
            // Kind 0 does nothing on false. On true, the reminders dialog opens either way, and
            // the first time the alarm warning is also marked as shown before the dialog opens.
            0 -> if (z) {
                (target as AddEventBottomSheet).let {
                    if (it.appPref.prefs.getBoolean("was_alarm_warning_shown", false)) {
                        it.showRemindersDialog(flag)
                    } else {
                        it.appPref.markAlarmWarningShown()
                        it.showRemindersDialog(flag)
                    }
                }
            }
            else -> {
                // Kind 1 reaches this branch: true launches a save-and-close that passes flag
                // through, and false runs editor action 5 on the UI thread.
                if (z) {
                    AppUtils.launchInScope(SetVisibilityCoroutine(target as AddEventBottomSheet, flag))
                } else {
                    val af = target as AddEventBottomSheet
                    af.requireActivity().runOnUiThread(EditorActionRunnable(5, af))
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0, 1 -> invoke(o as Boolean)
            else -> {
                val list = o as ArrayList<Event>
                val refresher = target as EventsLoader
                refresher.events = list
                refresher.refresh(flag)
            }
        }
    }
}
