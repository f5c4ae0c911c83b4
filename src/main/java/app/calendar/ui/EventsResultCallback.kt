package app.calendar.ui

import app.calendar.actions.getEventRepository
import app.calendar.events.EventDetailsFragment
import app.util.CompositeHandler
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent

/**
 * Callback for event loading results in [AgendaFragment].
 *
 * The [mode] parameter selects how a result is handled:
 * - [MODE_INITIAL]: Stores the loaded events and shows them.
 * - [MODE_FORWARD]: Shows the events if there are at least 30. Otherwise it extends the range end
 *   by 90 days (only on the first pass) and reloads the range with [MODE_INITIAL].
 * - [MODE_REPLACE]: Merges new events into the existing list and shows it with update mode 2.
 * - [MODE_REFRESH]: Merges new events into the existing list and shows it with update mode 1.
 * - Any other mode: Opens a preview dialog for the tapped [ListEvent].
 */
class EventsResultCallback(
    private val fragment: AgendaFragment,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * The list modes need an ArrayList. Its element type cannot be checked at the cast because of
     * erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (mode) {
            MODE_INITIAL, MODE_FORWARD, MODE_REPLACE, MODE_REFRESH -> {
                handleResult(result as ArrayList<Event>)
            }
            else -> {
                // Results that are not a ListEvent are ignored.
                val event = result as? ListEvent ?: return
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                // Tasks open with the occurrence's start time, while events pass 0 instead.
                if (event.isTask) {
                    CompositeHandler.newEventFragment(event.id, event.startTS)
                        .show(fragmentManager, "previewTask")
                } else {
                    EventDetailsFragment.newInstance(event.id, 0L)
                        .show(fragmentManager, "previewEvent")
                }
            }
        }
    }

    fun handleResult(events: ArrayList<Event>) {
        when (mode) {
            MODE_INITIAL -> {
                fragment.events = events
                // Scrolling is forced only while rangeLoaded is still false.
                fragment.updateEvents(events = events, mode = 0, forceScroll = !fragment.rangeLoaded)
            }
            MODE_FORWARD -> {
                val MAX_COUNT = 30
                if (events.size >= MAX_COUNT) {
                    fragment.updateEvents(events = events, mode = 0, forceScroll = false)
                } else {
                    // rangeLoaded becomes true below, so the 7,776,000-second (90-day) extension
                    // happens at most once. Later short results reload the same range.
                    if (!fragment.rangeLoaded) {
                        fragment.rangeEnd += 60 * 60 * 24 * 90
                    }
                    val context = fragment.requireContext()
                    getEventRepository(context).fetchEvents(fragment.rangeStart, fragment.rangeEnd, showOneEventType = true, callback = EventsResultCallback(mode = MODE_INITIAL, fragment = fragment))
                }
                fragment.rangeLoaded = true
            }
            MODE_REPLACE -> {
                mergeEvents(events)
                fragment.updateEvents(events = fragment.events, mode = 2, forceScroll = false)
            }
            else -> {
                mergeEvents(events)
                fragment.updateEvents(events = fragment.events, mode = 1, forceScroll = false)
            }
        }
    }

    /**
     * Adds only events not already present, matched by both id and start time, so separate
     * occurrences with the same id are kept. Each is inserted at index 0, so a batch ends up
     * reversed at the front of the list.
     */
    private fun mergeEvents(newEvents: ArrayList<Event>) {
        for (newEvent in newEvents) {
            try {
                val existing = fragment.events.firstOrNull {
                    it.id == newEvent.id && it.startTS == newEvent.startTS
                }
                if (existing == null) {
                    fragment.events.add(0, newEvent)
                }
            } catch (error: Exception) {
                error.printStackTrace()
                fragment.events.add(0, newEvent)
            }
        }
    }

    companion object {
        const val MODE_INITIAL = 0
        const val MODE_REFRESH = 3
        const val MODE_REPLACE = 2
        const val MODE_FORWARD = 1
    }
}
