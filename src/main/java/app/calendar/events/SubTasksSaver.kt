package app.calendar.events

import app.calendar.actions.updateSubTasks
import app.ui.binding.CheckListBinding

class SubTasksSaver(private val fragment: EventDetailFragment) {
    suspend fun save() {
        // An empty checklist is saved as an empty string rather than as a serialized empty list.
        val subTasksJson = (fragment.binding.content as CheckListBinding).let { h ->
            if (h.checkListView.checkListArrayList.isNotEmpty()) {
                com.google.gson.Gson().toJson(h.checkListView.checkListArrayList)
            } else {
                ""
            }
        }

        fragment.mEvent.subTasks = subTasksJson

        fragment.requireActivity().updateSubTasks(fragment.mEvent)
    }
}
