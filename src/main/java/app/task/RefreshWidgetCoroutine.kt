package app.task

import androidx.lifecycle.v0_2
import app.calendar.actions.getEventRepository
import dayview.DayEventClickHandler

class RefreshWidgetCoroutine internal constructor(private val host: DayFragment) {

    fun refresh() {
        val start = v0_2.F(host.dayCode)
        val end = v0_2.E(host.dayCode)
        // A fragment with no context skips the fetch. The start and end range is still computed
        // first.
        val ctx = host.context ?: return

        getEventRepository(ctx).fetchEvents(start, end, oneTypeOnly = host.showTasks, callback = DayEventClickHandler(host, 0))
    }
}
