/*
 * Resets the task card by passing a null event to TaskCard.bindEvent.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.TaskCard

class TaskCardClearer(
    private val view: TaskCard
) {
    suspend operator fun invoke() {
        TaskCard.bindEvent(view, null)
    }

}
