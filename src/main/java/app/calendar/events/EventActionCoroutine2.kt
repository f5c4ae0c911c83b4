package app.calendar.events

import app.calendar.actions.getEventRepository
import app.ui.EnumLookup
import app.widget.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventActionCoroutine2(private val action: Int, private val fragment: EventDetailsFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        // Action 0 removes occurrences from occurrenceTs, 1 removes that one occurrence and 2
        // removes the whole event. Any other value deletes nothing but still closes the screen.
        when (action) {
            0 -> {
                val repository = fragment.requireActivity().getEventRepository()
                val eventId = EnumLookup.requireEventId(fragment.mEvent)
                val occurrenceTs = fragment.occurrenceTs
                // This is launched separately and not awaited, so the close may come first.
                AppUtils.launchInScope { repository.deleteOccurrencesFrom(eventId, occurrenceTs, true) }
            }
            1 -> fragment.requireActivity().getEventRepository().deleteOccurrence(EnumLookup.requireEventId(fragment.mEvent), fragment.occurrenceTs)
            2 -> { 
                val repository = fragment.requireActivity().getEventRepository()
                // Throws if the event has no id.
                val id = fragment.mEvent.id!!
                repository.deleteEvent(id, true)
            }
        }
        CoroutineScope(Dispatchers.Main).launch(block = PostUpdateEventCoroutine(fragment))
    }
}
