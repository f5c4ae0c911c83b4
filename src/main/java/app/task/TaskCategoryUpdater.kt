package app.task

import app.calendar.actions.getEventTypeDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the chosen category (taskCategory) in the category label and takes its colour. */
class TaskCategoryUpdater(private val activity: TaskEditActivity) {
    suspend fun update() {
        val type = withContext(Dispatchers.IO) { activity.getEventTypeDao().getEventTypeById(activity.taskCategory) } ?: return
        activity.taskColor = type.color
        activity.taskColorText?.apply { text = type.title; setTextColor(type.color) }
    }
}
