package app.calendar.events

import app.calendar.actions.setEventCompletion
import app.calendar.actions.updateSubTasks
import app.ui.binding.CheckListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventCompletionSaver(private val fragment: EventDetailFragment) {

    suspend fun save() {
        // All three counts come from the same list. An empty list gives total 0, which equals
        // completedCount, so it takes the all-complete path.
        val completedCount = (fragment.binding.content as CheckListBinding).let { h ->
            h.checkListView.checkListArrayList.count { it.isCompleted }
        }

        val uncompletedCount = (fragment.binding.content as CheckListBinding).let { h ->
            h.checkListView.checkListArrayList.count { !it.isCompleted }
        }

        val totalSize = (fragment.binding.content as CheckListBinding).let { h ->
            h.checkListView.checkListArrayList.size
        }

        // Fast finish path: all tasks complete
        if (totalSize == completedCount) {
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 0))
            val event = fragment.mEvent.copy(
    lastUpdated = fragment.lastUpdateTimestamp,
)
            fragment.requireActivity().setEventCompletion(event, true, true)
        } else if (totalSize == uncompletedCount) {
            // Fast reset path: all tasks uncompleted
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 1))
            val event = fragment.mEvent.copy(
    lastUpdated = fragment.lastUpdateTimestamp,
)
            fragment.requireActivity().setEventCompletion(event, false, true)
        } else {
            // Standard sub-task update path
fragment.requireActivity().runOnUiThread(UpdateSubTasksRunnable(fragment, 2))

            // Unlike the two fast paths, this path writes the change into mEvent itself.
            fragment.mEvent.apply {
                // An empty checklist is stored as an empty string instead of being serialized.
                val subTasksJson = (fragment.binding.content as CheckListBinding).let { h ->
                    if (h.checkListView.checkListArrayList.isNotEmpty())
                        com.google.gson.Gson().toJson(h.checkListView.checkListArrayList)
                    else ""
                }

                subTasks = subTasksJson
            }

            fragment.requireActivity().updateSubTasks(fragment.mEvent)
        }

        // Update local completed flag (UI)
        fragment.isTaskCompleted = (fragment.binding.content as CheckListBinding).completedCheckBox.isChecked

        org.greenrobot.eventbus.EventBus.getDefault().post("UPDATE")

        CoroutineScope(Dispatchers.Main).launch(block = SubTaskRefreshCoroutine(fragment))
    }
}
