/*
 * Binds a holiday event card to an event and its optional type by calling
 * HolidayEventCard.bindHolidayEvent. As a suspend lambda, it can be passed directly as a launch
 * block.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope

class HolidayEventCardUpdateLambda(private val card: HolidayEventCard, private val event: Event, private val type: EventType?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        HolidayEventCard.bindHolidayEvent(card, event, type)
    }
}
