/*
 * Callback on a Boolean result, with kind choosing the reaction. Kind 0 on true refreshes
 * preferences and opens the reminder picker, seeded with the editor's three reminder values, and
 * on false does nothing. Other kinds save via SetFlagCoroutine on true, or show
 * NotificationPermissionDialog on false.
 */
package app.task

import app.calendar.actions.getPreferences
import app.calendar.actions.showEventReminders
import app.dialogs.NotificationPermissionDialog
import app.ui.ListenerAdapter
import app.widget.AppUtils

class ToggleLambda(private val editor: TaskEditActivity, private val flag: Boolean, private val kind: Int) : (Boolean) -> Unit {
	override fun invoke(result: Boolean) {
		when (kind) {
			0 -> {
				if (result) {
					editor.getPreferences().refresh()
					val reminders = arrayListOf(editor.reminder1Minutes, editor.reminder2Minutes, editor.reminder3Minutes)
					val checkBox = editor.defaultRemindersSwitch
					editor.showEventReminders(
						reminders,
						flag,
						checkBox?.isChecked ?: false,
						editor.reminderType,
						{ values, checked -> ListenerAdapter(editor, 8)(values, checked) }
					)
				}
			}
			else -> {
				if (result) {
					AppUtils.launchInScope { SetFlagCoroutine(editor, flag) }
				} else {
					NotificationPermissionDialog(editor, ClickListener2(editor, 0), {})
				}
			}
		}
	}

}
