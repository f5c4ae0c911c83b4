/*
 * Shows a task preview fragment for the event, built from its id, start timestamp and completion
 * flag, under the tag previewTask.
 */
package app.calendar.events

import app.ui.EnumLookup
import com.example.easycalendar.models.Event

internal class PreviewTaskCoroutine(private val host: EventListBottomSheet, private val event: Event) {
    fun run() {
        val fragment = EventDetailFragment.newTaskFragment(EnumLookup.requireEventId(event), false, event.startTS, event.isTaskCompleted)
        fragment.show(host.requireActivity().supportFragmentManager, "previewTask")
    }
}
