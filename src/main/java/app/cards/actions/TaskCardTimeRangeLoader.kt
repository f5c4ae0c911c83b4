package app.cards.actions

import app.calendar.helpers.DateFormatter
import app.calendar.actions.getEventRepository
import app.widget.AppUtils
import com.example.easycalendar.callSDK.card.TaskCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskCardTimeRangeLoader(
    private val view: TaskCard,
) {
    suspend operator fun invoke() {
        val now = AppUtils.getCurrentTimeSeconds()
        // One code taken from the current seconds sets both range ends, so they refer to the same
        // day.
        val todayCode = DateFormatter.dayCodeFromSeconds(now)

        val startOfDay = DateFormatter.startOfDayEpochSeconds(todayCode)
        val endOfDay = DateFormatter.endOfDayEpochSeconds(todayCode)

        // Every occurrence of the day counts, past ones too; the first task not yet done is
        // shown, else the first task, else the empty state.
        val tasks = view.context.getEventRepository().getEventsSync(startOfDay, endOfDay).filter { it.isTask }
        val nextEvent = tasks.firstOrNull { !it.isTaskCompleted } ?: tasks.firstOrNull()

        CoroutineScope(Dispatchers.Main).launch {
            // The result is bound on Main; the loader does not wait for it.
            TaskCardUpdater(view, nextEvent).invoke()
        }
    }

}
