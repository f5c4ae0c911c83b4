/*
 * Rebinds a holiday event card to an event and its possibly null type through
 * HolidayEventCard.bindHolidayEvent, the same call HolidayEventCardUpdateLambda makes.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope

class HolidayEventCardRefreshLambda(private val card: HolidayEventCard, private val event: Event, private val type: EventType?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        HolidayEventCard.bindHolidayEvent(card, event, type)
    }
}
