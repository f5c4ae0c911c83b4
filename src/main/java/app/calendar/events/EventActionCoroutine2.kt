package app.calendar.events

import app.calendar.actions.getEventRepository
import app.ui.EnumLookup
import app.widget.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventActionCoroutine2(private val action: Int, private val fragment: EventDetailsFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        // Action 0 removes the one occurrence at eventTimestamp, 1 that occurrence and the following
        // ones, 2 the whole event (as DeleteEventDialog offers them). Any other value deletes
        // nothing but still closes the screen.
        when (action) {
            0 -> {
                val repository = fragment.requireActivity().getEventRepository()
                val event = fragment.mEvent
                val eventId = EnumLookup.requireEventId(event)
                repository.addRepetitionException(event.copy(parentId = eventId, startTS = fragment.eventTimestamp))
                repository.updateEvent(repository.eventsDao.getEventById(eventId) ?: event, true, false)
            }
            1 -> fragment.requireActivity().getEventRepository().deleteEventOccurrence(EnumLookup.requireEventId(fragment.mEvent), fragment.eventTimestamp)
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
