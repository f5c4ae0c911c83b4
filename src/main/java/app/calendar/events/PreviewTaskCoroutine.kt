package app.calendar.events

import app.tasks.TaskPreviewFactory
import app.ui.requireEventId
import com.example.easycalendar.models.Event

/**
 * Shows the task preview under the tag "previewTask", built from the event's startTS and
 * completion state.
 */
internal class PreviewTaskCoroutine(private val host: EventListBottomSheet, private val event: Event) {
    fun run() {
        val fragment = TaskPreviewFactory.newTaskFragment(event.requireEventId(), false, event.startTS, event.isTaskCompleted)
        fragment.show(host.requireActivity().supportFragmentManager, "previewTask")
    }
}
