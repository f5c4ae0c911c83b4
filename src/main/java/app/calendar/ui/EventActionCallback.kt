package app.calendar.ui

import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import app.ui.DelayedActionActivity
import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventsDao
import app.calendar.actions.hideKeyboard
import app.calendar.actions.launchInScope

class EventActionCallback(
    private val activity: DelayedActionActivity?,
    private val eventFragment: CalendarFragment,
    private val event: Event,
    private val startTime: Long,
    private val endTime: Long
) : Function1<Int?, Unit> {

    /**
     * A null choice only refreshes the view; 0, 1 and 2 apply the move to the occurrence at
     * startTime, to it and the following ones, or to all occurrences (shifted as this one moved
     * from startTime..endTime). Other values do nothing.
     */
    override fun invoke(it: Int?) {
        // Called first, before any choice is handled.
        activity?.hideKeyboard()

        val fragment = eventFragment
        val refresh = { (activity as EasyMainActivity).refresh() }

        when (it) {
            null -> fragment.activity?.runOnUiThread {
                fragment.updateView()
            }
            // A null context, as on a fragment not attached, skips the change.
            0 -> fragment.context?.let { context ->
                context.getEventRepository().applyToOccurrence(event, startTime, false, refresh)
            }
            1 -> fragment.context?.let { context ->
                context.getEventRepository().applyToFollowingOccurrences(event, startTime, 0L, false, refresh)
            }
            2 -> fragment.context?.let { context ->
                launchInScope {
                    val original = context.getEventsDao().getEventWithId(event.id ?: return@launchInScope) ?: return@launchInScope
                    val moved = event.copy(startTS = original.startTS - (startTime - event.startTS), endTS = original.endTS - (endTime - event.endTS))
                    context.getEventRepository().applyToAllOccurrences(moved, false, refresh)
                }
            }
        }
    }
}
