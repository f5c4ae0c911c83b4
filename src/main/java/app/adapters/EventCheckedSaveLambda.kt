/*
 * When invoked in a coroutine, saves the task's completion state as the card's checkbox now shows
 * it, passing a copy of the event with the same start time and a true flag.
 */
package app.adapters

import androidx.appcompat.widget.AppCompatCheckBox
import app.calendar.actions.setEventCompletion
import app.ui.binding.EventCardBinding
import com.example.easycalendar.models.Event

class EventCheckedSaveLambda(
    val event: Event,
    val owner: EventListAdapter3,
    val binding: EventCardBinding
) {

    suspend operator fun invoke() {
        owner.context.setEventCompletion(
            event.copy(startTS = event.startTS),
            (binding.checkboxTask as AppCompatCheckBox).isChecked,
            true
        )
    }
}
