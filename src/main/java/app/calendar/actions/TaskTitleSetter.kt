package app.calendar.actions

import com.example.easycalendar.models.EventType
import app.ui.binding.EventCardBinding

class TaskTitleSetter(
    private val eventType: EventType?,
    private val viewHolder: EventCardBinding
) {
    /**
     * Nothing changes when eventType is null. Otherwise the subtitle becomes the type title
     * followed by " (Task)".
     */
    fun run() {
        eventType?.let {
            viewHolder.subtitleText.apply {
                text = "${it.title} (Task)"
            }
        }
    }
}
