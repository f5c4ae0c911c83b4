package app.calendar.ui

import app.calendar.events.EventDetailsFragment
import app.util.CompositeHandler
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent

/**
 * Results for [EventListFragment]: mode 0 shows the loaded events, 2 and 3 merge a range loaded
 * after or before them (scrolling as [ListUpdateRunnable] modes 2 and 1), any other mode opens a
 * tapped event or task.
 */
class EventListCallback(private val fragment: EventListFragment, private val mode: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> fragment.setItems(result as ArrayList<Event>, 0, false)
            2, 3 -> {
                for (event in result as ArrayList<Event>) {
                    if (fragment.items.none { it.id == event.id && it.startTS == event.startTS }) fragment.items.add(0, event)
                }
                fragment.setItems(fragment.items, if (mode == 2) 2 else 1, false)
            }
            else -> {
                val event = result as? ListEvent ?: return
                val manager = fragment.requireActivity().supportFragmentManager
                if (event.isTask) CompositeHandler.newEventFragment(event.id, event.startTS).show(manager, "previewTask")
                else EventDetailsFragment.newInstance(event.id, 0L).show(manager, "previewEvent")
            }
        }
    }
}
