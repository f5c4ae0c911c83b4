/*
 * Looks up the sheet's event type by eventTypeId and, on the UI thread, writes its title and color
 * into the editor binding.
 */
package app.calendar.events

import app.calendar.actions.getEventTypeDao
import app.ui.binding.EventEditorBinding

/** Updates the event type title/color on UI thread. */
class EventTypeDisplayUpdater(
    private val fragment: AddEventBottomSheet,
    private val binding: EventEditorBinding
) {

    suspend fun update() {
        val eventType = fragment.requireActivity()
            .getEventTypeDao()
            .getEventType(fragment.eventTypeId)
        fragment.requireActivity().runOnUiThread {
            // A missing type leaves the views untouched instead of failing.
            if (eventType == null) return@runOnUiThread
            binding.topEventType.text = eventType.title
            fragment.applyEventColor(eventType.color)
        }
    }
}
