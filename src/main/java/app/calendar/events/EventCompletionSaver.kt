package app.calendar.events

import app.calendar.actions.setEventCompletion
import app.calendar.actions.updateSubTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventCompletionSaver(private val fragment: EventDetailFragment) {

    suspend fun save() {
        // All three counts come from the same list. With no sub-tasks the task's own checkbox
        // decides between the two fast paths.
        val completedCount = fragment.card.let { h ->
            h.editCheckListView.checkListArrayList.count { it.isCompleted }
        }

        val uncompletedCount = fragment.card.let { h ->
            h.editCheckListView.checkListArrayList.count { !it.isCompleted }
        }

        val totalSize = fragment.card.let { h ->
            h.editCheckListView.checkListArrayList.size
        }

        // Fast finish path: all tasks complete
        if (totalSize == completedCount && (totalSize > 0 || fragment.card.taskCheckbox.isChecked)) {
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 0))
            // Completion is stored per occurrence, so the copy starts at the previewed one.
            val event = fragment.mEvent.copy(
    startTS = fragment.occurrenceTimestamp.takeIf { it != 0L } ?: fragment.mEvent.startTS,
)
            fragment.requireActivity().setEventCompletion(event, true, true)
        } else if (totalSize == uncompletedCount) {
            // Fast reset path: all tasks uncompleted
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 1))
            // Completion is stored per occurrence, so the copy starts at the previewed one.
            val event = fragment.mEvent.copy(
    startTS = fragment.occurrenceTimestamp.takeIf { it != 0L } ?: fragment.mEvent.startTS,
)
            fragment.requireActivity().setEventCompletion(event, false, true)
        } else {
            // Standard sub-task update path
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 2))

            // Unlike the two fast paths, this path writes the change into mEvent itself.
            fragment.mEvent.apply {
                // An empty checklist is stored as an empty string instead of being serialized.
                val subTasksJson = fragment.card.let { h ->
                    if (h.editCheckListView.checkListArrayList.isNotEmpty())
                        com.google.gson.Gson().toJson(h.editCheckListView.checkListArrayList)
                    else ""
                }

                subTasks = subTasksJson
            }

            fragment.requireActivity().updateSubTasks(fragment.mEvent)
        }

        // Update local completed flag (UI)
        fragment.isTaskCompleted = fragment.card.taskCheckbox.isChecked

        org.greenrobot.eventbus.EventBus.getDefault().post("UPDATE")

        CoroutineScope(Dispatchers.Main).launch(block = SubTaskRefreshCoroutine(fragment))
    }
}
