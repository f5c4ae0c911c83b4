/*
 * Binds the given event to the task card, or null when there is none.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.TaskCard
import com.example.easycalendar.models.Event

class TaskCardUpdater(
    private val view: TaskCard,
    private val event: Event?
) {
    suspend operator fun invoke() {
        TaskCard.bindEvent(view, event)
    }
}
