/*
 * Binds a countdown card to the event CountdownCardLoader picked and to that event's type, which
 * may be null. The loader passes it as a launch block on the main dispatcher.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.CountdownCard
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope

class CountdownEventUpdateLambda(
    private val card: CountdownCard,
    private val event: Event,
    private val type: EventType?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        CountdownCard.bindCountdown(card, event, type)
    }

}
