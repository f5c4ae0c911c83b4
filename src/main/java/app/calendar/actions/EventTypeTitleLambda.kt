/*
 * Sets the overlay's calendar label to the event type's title followed by " (Event)", so "Work"
 * becomes "Work (Event)"; a null type leaves the label unchanged.
 */
package app.calendar.actions

import app.ui.binding.EventOverlayLayoutBinding
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope

public class EventTypeTitleLambda(
    private val eventType: EventType?,
    private val binding: EventOverlayLayoutBinding
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        if (eventType != null) {
            binding.mEventCalendar.text = eventType.title + " (Event)"
        }
    }
}
