/*
 * Styles the task title view as completed or not, following the owner's isTaskCompleted flag; the
 * binding must be a CheckListBinding.
 */
package app.calendar.events

import app.calendar.viewutils.ViewUtils
import app.ui.binding.CheckListBinding

class TaskTitleSetter(private val owner: EventDetailFragment) {

    suspend fun set() {
        ViewUtils.setCompletedStyle(
            (owner.binding as CheckListBinding?)!!.txtTaskTitle,
            owner.isTaskCompleted
        )
    }
}
