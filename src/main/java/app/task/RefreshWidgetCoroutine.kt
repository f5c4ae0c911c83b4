/*
 * Queries the event repository for one day of the host fragment, from the start to the end of its
 * day code, with a DayEventClickHandler as the callback.
 */
package app.task

import app.calendar.helpers.DateFormatter
import app.calendar.actions.getEventRepository
import dayview.DayEventClickHandler

class RefreshWidgetCoroutine internal constructor(private val host: DayFragment) {

    fun refresh() {
        val start = DateFormatter.startOfDayEpochSeconds(host.dayCode)
        val end = DateFormatter.endOfDayEpochSeconds(host.dayCode)
        // Fragment.context is null while the fragment is not attached, so nothing is fetched then.
        val ctx = host.context ?: return

        getEventRepository(ctx).fetchEvents(start, end, oneTypeOnly = host.showTasks, callback = DayEventClickHandler(host, 0))
    }
}
