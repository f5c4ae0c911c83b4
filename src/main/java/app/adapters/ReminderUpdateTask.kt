/*
 * Deletes or reschedules a batch of list events chosen in an event list. One-time events are
 * always deleted in bulk. Repeatable events depend on mode: 0 launches a ReminderScheduleAction
 * per id with its timestamp, 1 deletes only the occurrence at that timestamp, 2 deletes them whole
 * in bulk, and any other value leaves them alone. Finally a UI refresh is posted to the host
 * activity's main thread.
 */
package app.adapters

import app.calendar.actions.getEventRepository
import app.widget.AppUtils
import app.widget.ReminderScheduleAction
import com.example.easycalendar.models.ListEvent

class ReminderUpdateTask(private val events: List<ListEvent>, private val host: EventListAdapter, private val timestamps: List<Long>, private val mode: Int) {

    fun run() {
        val host = this.host
        val events = this.events

        // 1. Collect the one-time events and apply the bulk call to their ids
        val oneTimeEvents = ArrayList<ListEvent>()

        for (event in events) {
            if (!event.isRepeatable) {
                oneTimeEvents.add(event)
            }
        }

        val oneTimeIds = oneTimeEvents.map { it.id }
        getEventRepository(host.activity).deleteEvents(ArrayList(oneTimeIds), true)

        // 2. Prepare lists of repeatable IDs for loop processing
        val repeatableEvents = ArrayList<ListEvent>()
        for (event in events) {
            if (event.isRepeatable) {
                repeatableEvents.add(event)
            }
        }

        val repeatableIds = repeatableEvents.map { it.id }

        val localHost = host.activity

        // 3. Execute specific logic for Repeatable Events
        when (mode) {
            0 -> {
                for ((index, id) in repeatableIds.withIndex()) {
                    // timestamps is indexed by position among repeatable events only, so it needs
                    // one entry per repeatable event in the same order. For example, events
                    // [oneTime, repA, repB] need [tA, tB], and a shorter list throws
                    // IndexOutOfBoundsException.
                    val timestamp = timestamps[index]
                    val repo = getEventRepository(localHost)
                    AppUtils.launchInScope(ReminderScheduleAction(repo, id, timestamp, true, null))
                }
            }
            1 -> {
                for ((index, id) in repeatableIds.withIndex()) {
                    val timestamp = timestamps[index]
                    getEventRepository(localHost).deleteEventOccurrence(id, timestamp)
                }
            }
            2 -> {
                getEventRepository(localHost).deleteEvents(ArrayList(repeatableIds), true)
            }
        }

        // 4. Update UI
        localHost.runOnUiThread(androidx.activity.d_2(host, 20))
    }
}
