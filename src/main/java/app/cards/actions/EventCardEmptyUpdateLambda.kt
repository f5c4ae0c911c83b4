/*
 * Empties an event card by binding a null event and type, used when EventCardLoader finds nothing.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.EventCard
import kotlinx.coroutines.CoroutineScope

class EventCardEmptyUpdateLambda(private val card: EventCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        EventCard.bindEvent(card, null, null)
    }
}
