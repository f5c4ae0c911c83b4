package app.calendar.ui

import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import app.ui.DelayedActionActivity
import app.calendar.actions.getEventRepository
import app.calendar.actions.runOnUI

class EventActionCallback(
    private val activity: DelayedActionActivity?,
    private val eventFragment: CalendarFragment,
    private val event: Event,
    private val startTime: Long,
    private val endTime: Long
) : Function1<Int?, Unit> {

    /**
     * A null choice only refreshes the view; 0, 1 and 2 apply to all occurrences, to the one at
     * startTime, or to those between startTime and endTime. Other values do nothing.
     */
    override fun invoke(it: Int?) {
        // Called first, before any choice is handled.
        runOnUI(activity)

        val fragment = eventFragment

        when (it) {
            null -> fragment.activity?.runOnUiThread {
                fragment.updateView()
            }
            // A null context, as on a fragment not attached, skips the change.
            0 -> fragment.context?.let { context ->
                context.getEventRepository().applyToAllOccurrences(
                    event, false,
                    RefreshCallback(2,fragment)
                )
            }
            1 -> fragment.context?.let { context ->
                context.getEventRepository().applyToOccurrence(event,startTime,false) {
                    (activity as EasyMainActivity).refresh()
                }
            }
            2 -> fragment.context?.let { context ->
                context.getEventRepository().rescheduleEvent(
                    event,
                    startTime,
                    endTime,
                    false
                ) {
                    (activity as EasyMainActivity).refresh()
                }
            }
        }
    }
}
