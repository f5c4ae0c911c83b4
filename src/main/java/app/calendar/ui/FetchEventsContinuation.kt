/*
 * Suspending action that asks the event repository to refresh events, handing results to
 * EventTypeSummaryLoader with an empty PieData list to fill.
 */
package app.calendar.ui

import app.calendar.actions.getEventRepository
import com.example.easycalendar.fragments.EasyMineFragment

class FetchEventsContinuation(private val receiver: EasyMineFragment) : suspend () -> Unit {

    override suspend fun invoke() {
        val events = arrayListOf<PieData>()
        receiver.requireActivity().getEventRepository()
            .refreshEvents(
                receiver.requireActivity(),
                false,
                EventTypeSummaryLoader(receiver, events)
            )
    }
}
