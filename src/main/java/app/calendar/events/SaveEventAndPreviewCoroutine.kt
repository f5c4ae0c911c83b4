/*
 * Applies task flags to the event through the activity's event repository, then shows its task
 * preview.
 */
package app.calendar.events

import app.calendar.actions.getEventRepository
import com.example.easycalendar.models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveEventAndPreviewCoroutine(
    private val host: EventListBottomSheet,
    private val event: Event,
) {
    fun run() {
        host.requireActivity().getEventRepository().applyTaskFlags(event)
        // Showing a fragment touches the UI, so the preview is launched on Dispatchers.Main. The
        // repository call before it runs on whichever thread calls run.
        CoroutineScope(Dispatchers.Main).launch {
            PreviewTaskCoroutine(host, event).run()
        }
    }
}
