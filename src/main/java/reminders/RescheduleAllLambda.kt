package reminders

import android.content.Context
import app.calendar.actions.cache
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.runIfSyncEnabled
import app.calendar.actions.scheduleEventReminders
import app.calendar.actions.showEventReminder
import app.calendar.ints.DispatcherFactoryLambda
import app.widget.AppUtils

class RescheduleAllLambda(
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        val cacheMap = cache
        // Reminders are rescheduled for every event from the current timestamp onward before the
        // events happening right now are handled.
        val allEvents = getSubTaskDao(context).getAllEventsFromToday(AppUtils.currentTimestamp())
        allEvents.forEach { event ->
            scheduleEventReminders(context, event, false)
        }
        val repository = getEventRepository(context)
        val now = AppUtils.currentTimestamp()
        // Start and end are the same instant, so only events covering this moment are collected.
        // Recurring ones are appended separately.
        val items = repository.eventDao.getEventsInRange(now, now).toMutableList()
        items.addAll(repository.getRecurringEventsInRange(now, now))
        items.forEach { event ->
            if (event.isTask()) {
                repository.removeTask(event)
            }
        }
        // The filter runs on the full list, which still includes the tasks removed above.
        val filteredEvents = items.filter { event ->
            event.reminders.any { reminder -> reminder.type == 0 }
        }
        filteredEvents.forEach { event ->
            showEventReminder(context, event)
        }
        context.runIfSyncEnabled(true, DispatcherFactoryLambda.actionSixteen)
    }
}
