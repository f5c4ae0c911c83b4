package dayview

import app.calendar.actions.DispatchRunnable
import app.calendar.actions.getPreferences
import app.calendar.events.EventDetailsFragment
import app.task.DayFragment
import app.util.CompositeHandler
import com.example.easycalendar.models.Event

/**
 * The day page's events, as EventClickHandler is the day list's: mode 0 sorts a loaded list
 * (timed before all-day, start, end, title, then location or description) and shows it through
 * DispatchRunnable 7; any other mode opens a tapped event or task.
 */
class DayEventClickHandler(private val owner: DayFragment, private val mode: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any) {
        if (mode == 0) {
            val replaceDescription = getPreferences(owner.requireContext()).replaceDescription
            val sorted = ArrayList((param as ArrayList<Event>).sortedWith(compareBy({ !it.getIsAllDay() }, { it.startTS }, { it.endTS }, { it.title }, { if (replaceDescription) it.location else it.description })))
            owner.activity?.runOnUiThread(DispatchRunnable(7, owner, sorted))
        } else {
            val event = param as Event
            val manager = owner.requireActivity().supportFragmentManager
            if (event.isTask()) CompositeHandler.newTaskFragment(event.id!!, false, event.startTS, event.isTaskCompleted).show(manager, "previewTask")
            else EventDetailsFragment.newInstance(event.id!!, event.startTS).show(manager, "previewEvent")
        }
    }
}
