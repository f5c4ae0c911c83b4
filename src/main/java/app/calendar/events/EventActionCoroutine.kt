/*
 * Deletes event data for an EventDetailFragment through the activity's event repository, then
 * posts UI refresh work to the main thread. The kind chooses one occurrence (0), the series from
 * an occurrence (1) or the whole event (2).
 */
package app.calendar.events

import app.ui.EnumLookup
import app.calendar.actions.getEventRepository
import app.calendar.actions.updateAllWidgets
import com.example.easycalendar.models.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

suspend fun EventActionCoroutine(kind: Int, target: EventDetailFragment) {
    // Any other kind deletes nothing but still runs the refresh below.
    when (kind) {
        0 -> {
            val repository = target.requireActivity().getEventRepository()
            val eventId = EnumLookup.requireEventId(target.mEvent)
            val occurrenceTimestamp = target.occurrenceTimestamp
            // Stored here, as kinds 1 and 2 are, before the refresh below.
            repository.deleteSingleOccurrence(eventId, occurrenceTimestamp, false)
        }

        1-> target.requireActivity().getEventRepository().deleteAllEventsFromSeries(
                EnumLookup.requireEventId(target.mEvent),
                target.occurrenceTimestamp
            )

        2-> target.requireActivity().getEventRepository()
            .deleteEvent(target.mEvent.id!!, false)
    }
    // Refresh the UI on the main thread once the change is stored
    CoroutineScope(Dispatchers.Main).launch {
        // The main-thread block runs after the deletion, by which time the fragment may be
        // detached; without this check requireActivity would throw.
        if (!target.isAdded) return@launch
        target.requireActivity().updateAllWidgets()
        target.closeDialog()
        // Two events are posted, a MessageEvent and a plain "UPDATE" string, so subscribers of
        // either type are told to reload.
        EventBus.getDefault().post(MessageEvent("update_event"))
        EventBus.getDefault().post("UPDATE")
    }
}
