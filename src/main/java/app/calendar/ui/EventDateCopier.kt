/*
 * Moves a stored event to a new day and hour within the displayed week, keeping its minutes,
 * seconds, milliseconds and duration. Repeating events are passed to RepeatingEventMover on the UI
 * thread, an unchanged time only refreshes the view, and any other move is saved with the view
 * refreshed in the save callback.
 */
package app.calendar.ui

import app.calendar.helpers.DateFormatter
import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventsDao
import com.example.easycalendar.activities.EasyMainActivity

suspend fun CalendarFragment.moveEvent(eventId: Long, dayOffset: Int, hour: Int, minTS: Long, maxTS: Long) {
    val event = context?.getEventsDao()?.getEventWithId(eventId)
    if (event == null)
        return

    val oldStartDateTime = DateFormatter.dateTimeFromSeconds(event.startTS)
    // For example, a 09:45 start with dayOffset 2 and hour 14 becomes 14:45 on the week's third
    // day.
    val startDateTime = weekStartDateTime.plusDays(dayOffset).withTime(hour, oldStartDateTime.minuteOfHour, oldStartDateTime.secondOfMinute, oldStartDateTime.millisOfSecond)
    val seconds = startDateTime.millis / 1000L
    // the moved copy keeps the duration and has the lowest flag bit cleared
    val movedEvent = event.copy(startTS = seconds, endTS = event.endTS - event.startTS + seconds, flags = (event.flags or 1) - 1)

    if (event.repeatInterval > 0) {
        val calendarActivity = activity as EasyMainActivity
        calendarActivity.runOnUiThread(RepeatingEventMover(calendarActivity, this, movedEvent, minTS, maxTS))
    } else if (event.startTS == movedEvent.startTS && event.endTS == movedEvent.endTS) {
        activity?.runOnUiThread { updateView() }
    } else {
        context?.getEventRepository()?.updateEvent(movedEvent, true, false, callback = { activity?.runOnUiThread { updateView() } })
    }
}
