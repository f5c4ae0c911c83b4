/*
 * Handles events loaded for a search. Results for a query that no longer matches the activity's
 * current search are dropped.
 */
package app.ui

import app.calendar.actions.getEventRepository
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event

class EventsLoadedCallback(val query: String, val activity: EasyMainActivity, val flagClose: Boolean) : (ArrayList<Event>) -> Unit {
    override fun invoke(events: ArrayList<Event>) {
        if (query == activity.searchQuery) {
            EasyMainActivity.filterEvents(activity, query, events, 0)
            // Few results: search again over the whole range
            if (events.size < 30) {
                val act = activity
                act.searchStartSeconds = 0L
                act.searchEndSeconds = 2051218800L
                getEventRepository(act).fetchEvents(
                    act.searchStartSeconds,
                    act.searchEndSeconds,
                    searchQuery = query,
                    oneTypeOnly = flagClose,
                    callback = MergeEventsLambda(act, query, 2)
                )
            }
        }
    }

}
