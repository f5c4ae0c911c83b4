/*
 * Binds the event card to the event EventCardLoader chose and to its type, which may be null, on
 * the main dispatcher.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.EventCard
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope

class EventCardUpdateLambda(private val card: EventCard, private val event: Event, private val type: EventType?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        EventCard.bindEvent(card, event, type)
    }
}
