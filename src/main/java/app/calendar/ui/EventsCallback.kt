/*
 * Callback used as a function object whose type fixes its behaviour. Types 0 to 3 treat the
 * argument as a list of events for an EventsFragment: type 0 replaces its items, type 1 handles a
 * first load that may widen the range and refetch, and types 2 and 3 merge new events at the
 * front. Any other type treats the argument as a clicked ListEvent and opens a preview dialog for
 * a task or an event.
 */
package app.calendar.ui

import app.calendar.actions.getEventRepository
import app.calendar.events.EventDetailsFragment
import app.util.CompositeHandler
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent

class EventsCallback(private val receiver: EventsFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(b: Any?) {
        when(type) {
            in 0 .. 3 -> {
                // Only the ArrayList part of this cast is checked at run time, not the element
                // type.
                handleEvents(b as ArrayList<Event>)
            }
            else -> {
                // Arguments that are not a ListEvent are ignored.
                if (b is ListEvent) {
                    if (b.isTask) {
                        CompositeHandler.newEventFragment(b.id, b.startTS)
                            .show(receiver.requireActivity().supportFragmentManager, "previewTask")
                    } else {
                        EventDetailsFragment.newInstance(b.id, 0L)
                            .show(receiver.requireActivity().supportFragmentManager, "previewEvent")
                    }
                }
            }
        }
    }

    private fun handleEvents(b: ArrayList<Event>) {
        val receiver = receiver
        when(type) {
            0 -> {
                val items = b
                receiver.items = items
                // The third argument is true only while the range has not yet been fixed.
                receiver.setItems(items, 0, !receiver.rangeFixed)
            }
            1 -> {
                // Skipped when detached, since requireContext below would throw.
                if (receiver.isAdded) {
                    val items = b
                    receiver.items = items
                    // With fewer than 30 events, endTime grows by 7,776,000 (90 × 86,400) once,
                    // and the refetch reports to a type 0 callback that replaces the items; e.g.
                    // 12 events with rangeFixed false widens, then refetches.
                    if (items.size >= 30) {
                        receiver.setItems(items, 0, false)
                    } else {
                        if (!receiver.rangeFixed) {
                            receiver.endTime += 7776000L
                        }
                        receiver.requireContext().getEventRepository().fetchEvents(receiver.startTime, receiver.endTime, showRepeatableEventsOnly = true, callback = EventsCallback(receiver, 0))
                    }
                    // Set after either branch, so later type 1 results never widen the range
                    // again.
                    receiver.rangeFixed = true
                }
            }
            2 -> {
                val newEvents = b
                for (event in newEvents) {
                    // A match needs both id and start time, so separate occurrences of one
                    // repeating event count as distinct; each new one goes to index 0, so batch
                    // [A, B] leaves B ahead of A.
                    val order = receiver.items.find { it.id == event.id && it.startTS == event.startTS }
                    if (order == null) {
                        receiver.items.add(0, event)
                    }
                }
                receiver.setItems(receiver.items, 2, false)
            }
            else -> {
                val newEvents = b
                for (event in newEvents) {
                    val order = receiver.items.find { it.id == event.id && it.startTS == event.startTS }
                    if (order == null) {
                        receiver.items.add(0, event)
                    }
                }
                receiver.setItems(receiver.items, 1, false)
            }
        }
    }
}
