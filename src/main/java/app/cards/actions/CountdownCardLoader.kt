/*
 * Fills the countdown card with one randomly chosen upcoming countdown event, or shows it empty
 * when there is none. It queries countdown events between now and a later bound and looks up the
 * chosen event's type. It then launches CountdownEventUpdateLambda or CountdownEmptyUpdateLambda
 * in a new main-dispatcher scope rather than the scope it receives.
 */
package app.cards.actions

import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getSubTaskDao
import app.widget.AppUtils
import com.example.easycalendar.callSDK.card.CountdownCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class CountdownCardLoader(private val card: CountdownCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val fromTS = AppUtils.getCurrentTimeSeconds()
        // Countdowns are looked up up to six months ahead
        val toTS = DateTime().plusMonths(6).millis / 1000L
        val eventsDB = card.context.getSubTaskDao()
        val events = eventsDB.getCountdownEvents(fromTS, toTS)
        // The card is updated on the main thread
        if (events.isNotEmpty()) {
            // This is only reached with a non-empty list, so random() cannot throw here.
            val event = events.random()
            val type = card.context.getEventTypeDao().findById(event.eventType)
            CoroutineScope(Dispatchers.Main).launch(block = CountdownEventUpdateLambda(card, event, type))
        } else {
            CoroutineScope(Dispatchers.Main).launch(block = CountdownEmptyUpdateLambda(card))
        }
    }
}
