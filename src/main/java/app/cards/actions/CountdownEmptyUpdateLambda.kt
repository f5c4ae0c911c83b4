/*
 * Binds a countdown card with a null event and type, shown when CountdownCardLoader finds no
 * countdown.
 */
package app.cards.actions

import com.example.easycalendar.callSDK.card.CountdownCard
import kotlinx.coroutines.CoroutineScope

class CountdownEmptyUpdateLambda(private val card: CountdownCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        CountdownCard.bindCountdown(card, null, null)
    }

}
