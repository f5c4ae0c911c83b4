/*
 * Handles clicks in the task editor, with mode fixing the action for the life of the listener.
 * Besides the clears and the save path, it can add an empty subtask at the top of the list, gather
 * reminders, or toggle completion for the task and its subtasks.
 */
package app.task

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.easycalendar.models.SubTaskModel

import app.calendar.actions.preferences
import app.calendar.actions.runOnMainThread

import app.calendar.actions.launchInScope

import app.calendar.listeners.ChecklistTask
import org.joda.time.DateTime

class TaskClickListener(val activity: TaskEditActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Modes 0, 5 and else each clear one value: the start (to today), the end (to the start,
        // as a task has no length), or the first reminder (to -1). Each then refreshes the screen.
        when (mode) {
            0 -> {
                activity.eventStart = DateTime().withTimeAtStartOfDay()
                activity.refresh()
            }
            1 -> {
                // The alarm warning is marked as shown the first time a reminder is set
                if (!activity.preferences.wasAlarmWarningShown 
                    && (activity.reminder1Minutes != -1 || activity.reminder2Minutes != -1 || activity.reminder3Minutes != -1)) {
                    activity.preferences.markAlarmWarningShown()
                    // Only one coroutine is launched per click: the warning when it is first due,
                    // and the save otherwise.
                    launchInScope { AlarmWarningCoroutine(activity) }
                } else {
                    launchInScope { SaveTaskCoroutine(activity) }
                }
            }
            2 -> {
                val subTaskList = activity.subTaskList
                // With nothing focused, the !! throws, and the exception is caught and printed, so
                // the new subtask is still added.
                try {
                    (subTaskList.context as Activity).currentFocus!!.clearFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                subTaskList.adapter.items.add(0, SubTaskModel())
                (subTaskList.binding.recyclerView as RecyclerView).post(ChecklistTask(subTaskList.adapter, 1))
            }
            3 -> {
                runOnMainThread(activity)
                activity.gatherReminders()
            }
            4 -> {
                // Completion is flipped first, and the new value is then copied to the subtasks.
                activity.isTaskCompleted = !activity.isTaskCompleted
                val subTaskList = activity.subTaskList
                val taskCompleted = activity.isTaskCompleted
                val adapter = subTaskList.adapter
                val list = mutableListOf<SubTaskModel>()
                // Subtasks whose titles are empty or only whitespace are dropped, and every
                // remaining one takes the task's new state. For titles "a", " " and "b", two
                // subtasks stay and both change.
                for (i in adapter.items.indices) {
                    if (adapter.items[i].title.trim().isNotEmpty()) {
                        list.add(adapter.items[i])
                    }
                }
                adapter.items = ArrayList(list)
                for (j in adapter.items.indices) {
                    if (adapter.items[j].title.trim().isNotEmpty()) {
                        adapter.items[j].isCompleted = taskCompleted
                    }
                }
                adapter.notifyDataSetChanged()
            }
            5 -> {
                activity.eventEnd = activity.eventStart
                activity.refresh()
            }
            else -> {
                activity.reminder1Minutes = -1
                activity.refresh()
            }
        }
    }
}
