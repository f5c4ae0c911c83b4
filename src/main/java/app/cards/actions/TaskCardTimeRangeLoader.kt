package app.cards.actions

import androidx.lifecycle.v0_2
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
        val todayCode = v0_2.D(now)

        val startOfDay = v0_2.F(todayCode)
        val endOfDay = v0_2.E(todayCode)

        // Canceled and past events are kept, so the whole range counts, not just what is left. No
        // broadcast is sent.
        view.context.getEventRepository().getEventsInRange(
            startTs = startOfDay,
            endTs = endOfDay,
            ignoreCanceled = false,
            allowPast = true,
            broadcastEvents = false,
            callback = {nextEvent ->

                CoroutineScope(Dispatchers.Main).launch {
                    // Each result is bound on Main; the callback does not wait for it.
                    TaskCardRangeLoadedUpdater(
                        view, nextEvent
                    ).invoke()
                }

            }
        )

    }

}
