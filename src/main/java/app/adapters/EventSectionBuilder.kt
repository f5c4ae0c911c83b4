/*
 * Turns a batch of events into one flat list of month headers, day headers and ListEvent rows,
 * then stores it in owner.sections. The events are sorted first. Walking the sorted events, a
 * month header is added whenever the month label differs from the previous event's, and a day
 * header whenever the day code changes, followed by the event row itself. Day headers are marked
 * as today or past relative to the moment the builder runs. As a Function1 over the event list, it
 * can be passed wherever such a callback is expected.
 */
package app.adapters

import app.calendar.helpers.DateFormatter
import app.calendar.actions.getPreferences
import app.ui.EnumLookup
import app.widget.AppUtils
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.models.ListSectionDay
import com.example.easycalendar.models.ListSectionMonth

class EventSectionBuilder(val owner: EventWidgetFactory) : Function1<ArrayList<Event>, Unit> {
    override fun invoke(p1: ArrayList<Event>) {
        val newSectionsList = ArrayList<ListItem>(p1.size)
        val use24HourFormat = owner.context.getPreferences().use24HourFormat
        // Ties on start, end and title are broken by location when 24-hour format is on, and by
        // description otherwise.
        val sortedEvents = p1.sortedWith(
            compareBy<Event> { it.startTS }.thenBy { it.endTS }.thenBy { it.title }
                .thenBy { if (use24HourFormat) it.location else it.description }
        )
        val startTime = AppUtils.getCurrentTimeSeconds()
        val currentDayCode = DateFormatter.dayCodeFromSeconds(startTime)
        val context = owner.context
        val todayTitle = DateFormatter.formatDayLabel(context, currentDayCode, true)
        var lastMonthTitle = ""
        var lastDayCode = ""
        sortedEvents.forEach { event ->
            val dayCode = DateFormatter.dayCodeFromSeconds(event.startTS)
            val monthTitle = DateFormatter.formatMonthDayLabel(context, dayCode)
            // Sorting makes events of the same month adjacent. For example, events on two days of
            // one month produce a single month header and two day headers.
            if (monthTitle != lastMonthTitle) {
                newSectionsList.add(ListSectionMonth(monthTitle, dayCode))
                lastMonthTitle = monthTitle
            }

            if (dayCode != lastDayCode) {
                val dayTitle = DateFormatter.formatDayFullName(dayCode)
                val isToday = dayTitle == todayTitle
                // The first event of a day decides this flag, and after sorting that is the day's
                // earliest start.
                val isPastSection = !isToday && event.startTS < startTime
                newSectionsList.add(ListSectionDay(dayTitle, dayCode, isToday, isPastSection))
                lastDayCode = dayCode
            }

            val id = EnumLookup.requireEventId(event)
            val startTS = event.startTS
            val endTS = event.endTS
            val title = event.title
            val description = event.description
            val allDayEvent = event.isAllDay
            val color = event.color
            val location = event.location
            val pastEvent = event.isPastEvent
            // Any positive repeat interval marks the event as repeatable.
            val repeatable = event.repeatInterval > 0
            val task = event.isTask
            val taskCompleted = event.isTaskCompleted
            val isAttendeeInviteDeclined = event.isAttendeeInviteDeclined
            newSectionsList.add(
                ListEvent(
                    id,
                    startTS,
                    endTS,
                    title,
                    description,
                    allDayEvent,
                    color,
                    location,
                    pastEvent,
                    repeatable,
                    task,
                    taskCompleted,
                    isAttendeeInviteDeclined
                )
            )
        }
        // The finished list replaces owner.sections in a single assignment after every event has
        // been processed.
        owner.sections = newSectionsList
    }
}
