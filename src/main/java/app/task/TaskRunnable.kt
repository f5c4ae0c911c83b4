/*
 * Runs one step in the task editor, chosen by mode. Modes 0 and 5 tick the reminder box and mark
 * the task completed, while modes 1, 2, 6 and any other untick it and clear completion. Mode 3
 * focuses the title, and mode 4 builds a RepeatDialog2 whose result goes to EventFieldSetter mode
 * 2.
 */
package app.task

import app.dialogs.RepeatDialog2

class TaskRunnable(val activity: TaskEditActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The box may be null, in which case only the completion flag changes.
                activity.reminderCheckBox?.isChecked = true
                activity.isTaskCompleted = true
            }
            1 -> {
                activity.reminderCheckBox?.isChecked = false
                activity.isTaskCompleted = false
            }
            2 -> {
                activity.reminderCheckBox?.isChecked = false
                activity.isTaskCompleted = false
            }
            3 -> {
                activity.titleInput.requestFocus()
            }
            4 -> {
                RepeatDialog2(activity, true, EventFieldSetter(activity, 2))
            }
            5 -> {
                activity.reminderCheckBox?.isChecked = true
                activity.isTaskCompleted = true
            }
            6 -> {
                activity.reminderCheckBox?.isChecked = false
                activity.isTaskCompleted = false
            }
            else -> {
                activity.reminderCheckBox?.isChecked = false
                activity.isTaskCompleted = false
            }
        }
    }
}
