package app.task

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.easycalendar.models.SubTaskModel

import app.calendar.actions.preferences
import app.calendar.actions.runOnMainThread

import app.calendar.actions.launchInScope

import app.calendar.listeners.DispatchRunnable

class TaskClickListener(val activity: TaskEditActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Modes 0, 5 and else each clear one value to -1: the start, the end, or the first
        // reminder. Each then refreshes the activity so the cleared value disappears from the
        // screen.
        when (mode) {
            0 -> {
                activity.eventStart = -1
                activity.refresh()
            }
            1 -> {
                // The alarm warning is marked as shown the first time a reminder is set
                if (!activity.preferences.wasAlarmWarningShown 
                    && (activity.eventStart != -1 || activity.eventEnd != -1 || activity.reminder1Minutes != -1)) {
                    activity.preferences.markAlarmWarningShown()
                    // Only the first qualifying click launches the warning coroutine instead of
                    // the save. The flag is already marked by then, so later clicks go straight to
                    // SaveTaskCoroutine.
                    launchInScope(AlarmWarningCoroutine(activity))
                } else {
                    launchInScope(SaveTaskCoroutine(activity))
                }
            }
            2 -> {
                val subTaskList = activity.subTaskList
                // currentFocus can be null, or the context may not be an Activity. Either failure
                // is only logged, so the post below still happens.
                try {
                    (subTaskList.context as Activity).currentFocus.clearFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (subTaskList.binding.recyclerView as RecyclerView).post(DispatchRunnable(subTaskList, 0))
            }
            3 -> {
                runOnMainThread(activity)
                activity.gatherReminders()
            }
            4 -> {
                // The flag is flipped first so the subtasks receive the new state, not the old
                // one.
                activity.isTaskCompleted = !activity.isTaskCompleted
                val subTaskList = activity.subTaskList
                val taskCompleted = activity.isTaskCompleted
                val adapter = subTaskList.adapter
                val list = mutableListOf<SubTaskModel>()
                // Whitespace-only titles are dropped. For example, items "a", " ", "b" leave a
                // two-item list.
                for (i in adapter.items.indices) {
                    if (adapter.items[i].title.trim().isNotEmpty()) {
                        list.add(adapter.items[i])
                    }
                }
                adapter.items = list
                // After the filter every item has a non-blank title, so every remaining item gets
                // the new state.
                for (j in adapter.items.indices) {
                    if (adapter.items[j].title.trim().isNotEmpty()) {
                        adapter.items[j].setCompleted(taskCompleted)
                    }
                }
                adapter.notifyDataSetChanged()
            }
            5 -> {
                activity.eventEnd = -1
                activity.refresh()
            }
            else -> {
                activity.reminder1Minutes = -1
                activity.refresh()
            }
        }
    }
}
