package app.ui

import app.calendar.actions.getEventRepository
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.models.EventType

/**
 * Saves the task types through the event repository. forceUpdate is passed through unchanged.
 */
internal suspend fun TaskListCoroutine(
    tasks: ArrayList<EventType>,
    activity: EasyTaskManageActivity,
    forceUpdate: Boolean
) { activity.getEventRepository().updateTasks(tasks, forceUpdate, true) }
