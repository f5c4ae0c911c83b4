/*
 * Sets the overlay's calendar label to the event type's title followed by " (Task)"; with a null
 * type the label is left unchanged.
 */
package app.calendar.actions

import com.example.easycalendar.models.EventType
import app.ui.binding.EventOverlayLayoutBinding

class TaskTitleSetter(
    private val eventType: EventType?,
    private val viewHolder: EventOverlayLayoutBinding
) {
    fun run() {
        eventType?.let {
            viewHolder.mEventCalendar.apply {
                text = "${it.title} (Task)"
            }
        }
    }
}
