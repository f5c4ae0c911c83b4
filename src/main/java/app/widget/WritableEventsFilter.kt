/*
 * Coroutine body that loads event types and can keep only those that may be written to. It then
 * hands the list to a callback on the UI thread.
 */
package app.widget

import android.app.Activity
import app.calendar.actions.getCalDavHelper
import com.example.easycalendar.models.EventType
import java.util.ArrayList

class WritableEventsFilter(private val viewModel: EventRepository, private val filterWritable: Boolean, private val activity: Activity, private val callback: (Any?) -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        var events: List<EventType> = ArrayList()
        try {
            // If loading fails, the exception is swallowed and the list stays empty. The callback
            // still runs.
            events = viewModel.getEventTypes().toMutableList()
        } catch (e: Exception) { }
        if (filterWritable) {
            val calendars = activity.getCalDavHelper().getCalendars("", true)
            // local event types are always kept, CalDAV ones only when their calendar is writable
            events = events.filter { eventType ->
                if (eventType.caldavCalendarId != 0) {
                    // A CalDAV type whose calendar is missing from the list is dropped, the same
                    // as a read-only one.
                    calendars.firstOrNull { it.id == eventType.caldavCalendarId }?.canWrite() == true
                } else {
                    true
                }
            }.toMutableList()
        }
        // Posted to the UI thread, so the callback may update views.
        activity.runOnUiThread { callback(events) }
    }
}
