package app.calendar.ui

import com.example.easycalendar.models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.calendar.actions.eventRepository

class EventStoreLambda(
    private val fragment: DayEventsFragment,
    private val event: Event
) {
    /**
     * The event is stored on the caller's thread first, and only afterwards is HolidayEventOpener
     * launched on the main dispatcher.
     */
    operator fun invoke() {
        fragment.requireActivity().eventRepository().store(event)
        CoroutineScope(Dispatchers.Main).launch(block = HolidayEventOpener(fragment, event))
    }
}
