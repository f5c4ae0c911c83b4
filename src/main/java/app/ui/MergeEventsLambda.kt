/*
 * Adds each event not yet in the activity's filtered list to the front of that list, then re-runs
 * the activity's filter with the key and a mode picked from type.
 */
package app.ui

import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import java.util.ArrayList
import java.util.ConcurrentModificationException

class MergeEventsLambda(
    private val activity: EasyMainActivity,
    private val key: String,
    private val type: Int
) : Function1<ArrayList<Event>, Unit> {

    override fun invoke(p1: ArrayList<Event>) {
        val eventsToAdd = p1
        for (event in eventsToAdd) {
            try {
                // An event counts as present only when both id and start time match, so one id may
                // appear once per start time.
                val foundIndex = activity.filteredItems.indexOfFirst {
                    it.id == event.id && it.startTS == event.startTS
                }

                if (foundIndex == -1) {
                    activity.filteredItems.add(0, event)
                }
            } catch (e: ConcurrentModificationException) {
                // The list changed while being read; this event is skipped
            }
        }

        // Type 0 maps to mode 2, type 1 to mode 1, and any other value to mode 0.
        when (type) {
            0 ->
                activity.filterEvents(key, activity.filteredItems, 2)

            1 ->
                activity.filterEvents(key, activity.filteredItems, 1)

            else ->
                activity.filterEvents(key, activity.filteredItems, 0)
        }
    }
}
