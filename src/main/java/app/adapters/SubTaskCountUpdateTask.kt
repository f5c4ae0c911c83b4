/*
 * Writes the event's subtask count into the card's subtitle. With no subtasks, the subtitle keeps
 * whatever text it already had.
 */
package app.adapters

import app.ui.binding.EventCardBinding
import com.example.easycalendar.models.Event
import com.example.easycalendar.views.CustomTextView

class SubTaskCountUpdateTask(private val event: Event, private val binding: EventCardBinding) {

    fun run() {
        if (event.subTasksList.size != 0) {
            val countText = binding.subtitleText as CustomTextView
            countText.text = event.subTasksList.size.toString()
        }
    }
}
