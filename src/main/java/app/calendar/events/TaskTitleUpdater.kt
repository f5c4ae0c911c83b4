/*
 * Loads the event type on the IO dispatcher, then writes its color and title into the title view
 * of a CheckListBinding.
 */
package app.calendar.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.ui.binding.CheckListBinding

class TaskTitleUpdater(
    private val owner: EventDetailFragment,
    private val eventId: Long
) {

    suspend fun update() {
        val eventType = CoroutineScope(Dispatchers.IO).async { EventTypeLoader2(owner, eventId).load() }.await()
        if (eventType == null) {
            // When nothing is found, it launches a fresh update with the fixed id 1114 on the main
            // dispatcher and stops here.
            CoroutineScope(Dispatchers.Main).launch { TaskTitleUpdater(owner, 1114L).update() }
            return
        }

        (owner.binding as CheckListBinding?)!!.titleView.setTextColor(eventType.color)
        (owner.binding as CheckListBinding?)!!.titleView.text = eventType.title
    }
}
