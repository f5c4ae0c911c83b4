package app.ui

import app.calendar.actions.getEventRepository
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.models.EventType

/**
 * Deletes the task types through the event repository, and their tasks when forceUpdate is set.
 */
internal suspend fun TaskListCoroutine(
    tasks: ArrayList<EventType>,
    activity: EasyTaskManageActivity,
    forceUpdate: Boolean
) { activity.getEventRepository().deleteEventTypes(tasks, forceUpdate, true) }
