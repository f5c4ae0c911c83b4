package app.widget

import android.content.Context
import app.calendar.helpers.DateFormatter
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.events.ReminderToggleLambda
import app.calendar.viewutils.ReminderScheduler
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.Event
import org.joda.time.DateTime

/** Builds a month's 42-day grid (from the first day of its week) and hands it, with the month's name, to [callback]. */
class EventsLoader(private val callback: ReminderScheduler, private val context: Context) {
    var dateTime: DateTime = DateTime.now()
    var events = ArrayList<Event>()

    /** Loads the events from a week before [targetDate] to 43 days after, then the grid with them when [markDaysWithEvents]. */
    fun updateMonth(targetDate: DateTime, markDaysWithEvents: Boolean) {
        dateTime = targetDate
        context.getEventRepository().getEvents(targetDate.minusDays(7).millis / 1000, targetDate.plusDays(43).millis / 1000, ReminderToggleLambda(this, markDaysWithEvents, 2))
    }

    fun refresh(markDaysWithEvents: Boolean) {
        val first = dateTime.withDayOfMonth(1).withTimeAtStartOfDay()
        // Calendar's first day (Sunday 1 … Saturday 7) as Joda's (Monday 1 … Sunday 7).
        val weekStart = (context.getPreferences().firstDayOfWeek + 5) % 7 + 1
        val start = first.minusDays((first.dayOfWeek - weekStart + 7) % 7)
        val days = ArrayList((0 until 42).map { i ->
            val day = start.plusDays(i)
            val code = DateFormatter.toDayCode(day)
            val dayEvents = if (markDaysWithEvents) events.filter { code in DateFormatter.dayCodeFromSeconds(it.startTS)..DateFormatter.dayCodeFromSeconds(it.endTS) } else emptyList()
            DayMonthly(day.dayOfMonth, day.monthOfYear == first.monthOfYear, code == DateFormatter.todayDayCode(), code, day.weekOfWeekyear, ArrayList(dayEvents), day.dayOfWeek >= 6)
        })
        callback.scheduleReminder(context, first.toString("MMMM yyyy"), days, markDaysWithEvents, dateTime)
    }
}
