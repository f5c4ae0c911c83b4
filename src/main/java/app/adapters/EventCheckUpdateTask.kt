/*
 * Applies the card checkbox's current state to its event as a completion change through the host
 * activity. It then posts the string "UPDATE" on the default EventBus so subscribers can refresh.
 */
package app.adapters

import androidx.appcompat.widget.AppCompatCheckBox
import app.calendar.actions.setEventCompletion
import app.ui.binding.EventCardBinding
import com.example.easycalendar.models.Event

class EventCheckUpdateTask(private val event: Event, private val host: EventListAdapter, private val binding: EventCardBinding) {

    fun run() {
        val checked = (binding.checkboxTask as AppCompatCheckBox).isChecked
        val copied = event.copy(startTS = event.startTS)

        host.activity.setEventCompletion(copied, checked, true)

        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        bus.post("UPDATE")
    }
}
