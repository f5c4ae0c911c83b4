package app.task

import android.os.Bundle
import app.calendar.actions.eventsDB
import com.example.easycalendar.models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the event for the given id and applies it on the main dispatcher; load failures are ignored.
 */
internal class EventLoaderLauncher(
    private val activity: TaskEditActivity,
    private val eventId: Long,
    private val savedState: Bundle?,
) {
    fun launch(coroutineScope: CoroutineScope) {
        try {
            // The lookup runs on the calling thread. Only applying the result moves to the main
            // dispatcher.
            val event: Event? = activity.eventsDB.getEventWithId(eventId)
            // If the lookup throws, nothing is launched and the screen is left unchanged.
            coroutineScope.launch(Dispatchers.Main) {
                EventDetailLoader(eventId, event, activity, savedState).load()
            }
        } catch (_: Exception) {
        }
    }
}
