/*
 * Clears a holiday event card by passing a null event and a null type to
 * HolidayEventCard.bindHolidayEvent.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.HolidayEventCard
import kotlinx.coroutines.CoroutineScope

class HolidayEventCardEmptyUpdateLambda(private val card: HolidayEventCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        HolidayEventCard.bindHolidayEvent(card, null, null)
    }
}
