/*
 * Fetches an event type by id on the IO dispatcher and applies it to a TaskEditActivity. If found,
 * its colour and id are copied onto the activity and its title is passed to the callback. If not
 * found, the work goes to loadEventTask with a fixed id and the same callback.
 */
package app.task

import app.calendar.actions.getEventTypeDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class EventColorLoader(
    private val owner: TaskEditActivity,
    private val callback: (title: String) -> Unit,
    private val eventTypeId: Long
) {
    suspend fun load() {

        // A new scope is made on each call; await suspends the caller until the lookup ends.
        val deferredEventType = CoroutineScope(Dispatchers.IO).async {
            owner.getEventTypeDao().getEventTypeById(eventTypeId)
        }
        val eventType = deferredEventType.await()

        if (eventType == null) {
            owner.loadEventTask(1114L, callback)
        } else {
            owner.eventTypeColor = eventType.color
            // The !! throws if the stored event type has a null id.
            owner.eventTypeId = eventType.id!!
            // If taskColorText is null, only the fields change and no text is recoloured.
            owner.taskColorText?.setTextColor(owner.eventTypeColor)
            callback(eventType.title)
        }
    }
}
