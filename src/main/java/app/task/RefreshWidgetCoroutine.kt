package app.task

import androidx.lifecycle.v0_2
import app.calendar.actions.getEventRepository
import app.widget.EventRepository

class RefreshWidgetCoroutine internal constructor(private val host: DayFragment) {

    fun refresh() {
        val start = v0_2.F(host.dayCode)
        val end = v0_2.E(host.dayCode)
        // A fragment with no context skips the fetch. The start and end range is still computed
        // first.
        val ctx = host.context ?: return

        EventRepository.fetchEvents(
            getEventRepository(ctx),
            start,
            end,
            0L,
            null,
            false,
            host.showTasks,
            false,
            UpdateCountAction(host, 0),
            188
        )
    }
}
