/*
 * Loads one event for the event card from the ids the user selected in preferences. It converts
 * the stored ids to Long and queries events for those ids with the current time in seconds. It
 * picks one result at random and looks up its type. It then launches EventCardUpdateLambda, or
 * EventCardEmptyUpdateLambda when the list is empty, on the main dispatcher.
 */
package app.cards.actions

import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getPreferences
import app.calendar.actions.getSubTaskDao
import app.widget.AppUtils
import com.example.easycalendar.callSDK.card.EventCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventCardLoader(private val card: EventCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val ts = AppUtils.getCurrentTimeSeconds()
        val eventModels = card.context.getSubTaskDao()
        val selectedIds = card.context.getPreferences().getSelectedIds().map { it.toLong() }
        val events = eventModels.getEventsForIds(selectedIds.toList(), ts)
        // The card is updated on the main thread
        if (events.isNotEmpty()) {
            // This is only reached with a non-empty list, so random() cannot throw. Each load may
            // pick a different event.
            val event = events.random()
            val type = card.context.getEventTypeDao().findById(event.eventType)
            CoroutineScope(Dispatchers.Main).launch(block = EventCardUpdateLambda(card, event, type))
        } else {
            CoroutineScope(Dispatchers.Main).launch(block = EventCardEmptyUpdateLambda(card))
        }
    }
}
