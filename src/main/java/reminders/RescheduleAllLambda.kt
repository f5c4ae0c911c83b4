package reminders

import android.content.Context
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.runIfSyncEnabled
import app.calendar.actions.scheduleEventReminders
import app.calendar.actions.showEventReminder
import app.widget.AppUtils

class RescheduleAllLambda(
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Reminders are rescheduled for every event from the current timestamp onward before the
        // events happening right now are handled.
        val allEvents = getSubTaskDao(context).getAllEventsFromToday(AppUtils.getCurrentTimeSeconds())
        allEvents.forEach { event ->
            context.scheduleEventReminders(event, false)
        }
        val repository = getEventRepository(context)
        val now = AppUtils.getCurrentTimeSeconds()
        // Start and end are the same instant, so only events covering this moment are collected,
        // repeating ones included; tasks take their completion flags from the tasks table.
        val items = repository.getEventsSync(now, now)
        val filteredEvents = items.filter { event ->
            event.reminders.any { reminder -> reminder.type == 0 }
        }
        filteredEvents.forEach { event ->
            context.showEventReminder(event)
        }
        context.runIfSyncEnabled(true) {}
    }
}
