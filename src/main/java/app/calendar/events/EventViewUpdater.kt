/*
 * Runnable that applies an event type to the add-event sheet: mode 0 shows or hides the attendee
 * section by whether the type has a CalDAV email, and any other mode shows the title and color.
 */
package app.calendar.events

import app.calendar.viewutils.ViewUtils
import com.example.easycalendar.models.EventType

class EventViewUpdater(
    private val mode: Int,
    private val fragment: AddEventBottomSheet,
    private val type: EventType
) : Runnable {
    override fun run() {
        // Mode 0 returns before the title and color, so those stay unchanged.
        if (mode == 0) {
            ViewUtils.setVisibleIf(fragment.binding.adBinding.llAttendeeHolder,
                type.caldavEmail.isNotEmpty())
            ViewUtils.setVisibleIf(fragment.binding.adBinding.eventAttendeesHolder,
                type.caldavEmail.isNotEmpty())
            fragment.binding.adBinding.llAttendeeHolder.tag = type.caldavEmail

            return
        }
        fragment.binding.adBinding.topEventType.text = type.title
        fragment.applyEventColor(type.color)
    }
}
