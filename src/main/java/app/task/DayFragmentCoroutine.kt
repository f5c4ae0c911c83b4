package app.task

import app.calendar.helpers.DateFormatter
import app.calendar.actions.getEventRepository
import dayview.DayEventClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the day page's events (repeating ones expanded; tasks only when it shows tasks) and shows them. */
@Suppress("FunctionName")
fun DayFragmentCoroutine(fragment: DayFragment): suspend CoroutineScope.() -> Unit = {
    fragment.context?.let { context ->
        val start = DateFormatter.parseDayCode(fragment.dayCode).withTimeAtStartOfDay()
        val events = withContext(Dispatchers.IO) {
            context.getEventRepository().getEventsSync(start.millis / 1000L, start.plusDays(1).millis / 1000L - 1)
        }
        if (fragment.isAdded) DayEventClickHandler(fragment, 0)(ArrayList(events.filter { fragment.showTasks || !it.isTask() }))
    }
}
