package app.calendar.ui

import com.example.easycalendar.models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.calendar.actions.getEventRepository

class EventStoreLambda(
    private val fragment: DayEventsFragment,
    private val event: Event
) {
    /**
     * The task's flags are read on the caller's thread first, and only afterwards is its preview
     * launched on the main dispatcher.
     */
    operator fun invoke() {
        fragment.requireActivity().getEventRepository().applyTaskFlags(event)
        CoroutineScope(Dispatchers.Main).launch { fragment.previewTaskCoroutine(event) }
    }
}
