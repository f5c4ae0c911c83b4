/*
 * Serializes the checklist to JSON with Gson, or to an empty string when there are no items. It
 * stores the result on mEvent.subTasks and then persists it through updateSubTasks.
 */
package app.calendar.events

import app.calendar.actions.updateSubTasks

class SubTasksSaver(private val fragment: EventDetailFragment) {
    suspend fun save() {
        val subTasksJson = fragment.card.let { h ->
            if (h.editCheckListView.checkListArrayList.isNotEmpty()) {
                com.google.gson.Gson().toJson(h.editCheckListView.checkListArrayList)
            } else {
                ""
            }
        }

        fragment.mEvent.subTasks = subTasksJson

        fragment.requireActivity().updateSubTasks(fragment.mEvent)
    }
}
