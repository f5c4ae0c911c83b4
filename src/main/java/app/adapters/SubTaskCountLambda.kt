/*
 * Writes the number of sub-tasks into the card's subtitle when there is at least one; with none,
 * the subtitle is left unchanged.
 */
package app.adapters

import app.ui.binding.EventCardBinding
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomTextView

class SubTaskCountLambda(
    val event: Event,
    val binding: EventCardBinding
) {

    suspend operator fun invoke() {
        if (event.subTasksList.size != 0) {
            val count = event.subTasksList.size.toString()
            (binding.subtitleText as CustomTextView).setText(count)
        }
    }
}
