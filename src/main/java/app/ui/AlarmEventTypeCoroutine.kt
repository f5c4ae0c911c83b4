/*
 * Finds the EventType for an alarm's event through the event-type DAO: by taskCategory for tasks,
 * by eventType otherwise, possibly null.
 */
package app.ui

import app.calendar.actions.getEventTypeDao
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType

suspend fun AlarmEventTypeCoroutine(event: Event, activity: FullAlarmLayoutActivity): EventType? = if (event.isTask()) getEventTypeDao(activity).getById(event.taskCategory) else getEventTypeDao(activity).getById(event.eventType)
