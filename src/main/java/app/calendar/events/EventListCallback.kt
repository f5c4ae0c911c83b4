/*
 * Receives results for an EventListBottomSheet as a one-argument function. Kind 0 takes a fresh
 * list of events, and any other kind takes a single tapped event. New lists are sorted and handed
 * to the UI thread through DispatchRunnable, with the sheet's lastHash skipping unchanged lists.
 * Tapped tasks are saved and previewed on an IO coroutine, while other events open an
 * EventDetailsFragment.
 */
package app.calendar.events

import app.ui.EnumLookup
import app.calendar.actions.preference
import app.dispatch.DispatchRunnable
import com.example.easycalendar.models.Event
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventListCallback(val target: EventListBottomSheet, val kind: Int) :
    Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(value: Any) {

        when(kind) {
        0-> {
            val events = value as ArrayList<Event>
            // ArrayList.hashCode combines element hashes in order, so an equal list in the same
            // order gives the same hash and is skipped.
            val newHash = events.hashCode()
            // Only re-sort and redraw when the list actually changed
            if (newHash != target.lastHash && target.isAdded) {
                target.lastHash = newHash
                val shouldUseLocationName = target.requireContext().preference.useLocationName

                // All-day events come first because false sorts before true for !isAllDay. Ties
                // break by start, then end, then title, so two timed events at 9:00 ending 10:00
                // and 9:30 keep the 9:30 one first.
                val newEvents = ArrayList(
                    events.sortedWith(
                        compareBy(
                            { !it.isAllDay },
                            { it.startTS },
                            { it.endTS },
                            { it.title },
                            { if (shouldUseLocationName) it.location else it.description } // last key: location when enabled, otherwise description
                        )
                    )
                )
                target.activity?.runOnUiThread(DispatchRunnable(26, target, newEvents))
            }
        }
            else -> {
                val event = value as Event
                if (event.isTask) {
                    CoroutineScope(Dispatchers.IO).launch {
                        SaveEventAndPreviewCoroutine(target, event).run()
                    }
                } else {
                    // Non-task events open by their required id plus the tapped occurrence's
                    // startTS, so a repeating event previews that occurrence.
                    EventDetailsFragment.newInstance(EnumLookup.requireEventId(event), event.startTS)
                        .show(target.requireActivity().supportFragmentManager, "previewEvent")
                }
            }
        }
    }
}
