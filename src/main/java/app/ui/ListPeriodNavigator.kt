/*
 * Extends a search result list by one 90-day window at a time in either direction, updating the
 * activity's search bounds before fetching. Each fetch asks the event repository for only the new
 * slice and hands the results to MergeEventsLambda, tagged 1 for backward and 0 for forward.
 */
package app.ui

import app.calendar.actions.getEventRepository
import app.calendar.listeners.PageChangeListener
import app.adapters.EventListAdapter
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.ListItem
import com.example.easycalendar.views.CustomLinearLayoutManager

// Pagination listener: loads the adjacent time window of events.
class ListPeriodNavigator(
    private val activity: EasyMainActivity,
    private val source: String
) : PageChangeListener {

    // 90-day backward window (~3 months)
    override fun onPreviousPage() {
        val activity = this.activity
        val searchStartSeconds = activity.searchStartSeconds
        // A start of 0 stops backward paging.
        if (searchStartSeconds == 0L) return

        val layoutManager = (activity.binding.searchResultsList.layoutManager as CustomLinearLayoutManager)
        val firstVisiblePosition = layoutManager.firstVisiblePosition()
        val items = (activity.binding.searchResultsList.adapter as EventListAdapter).items
        // The item at the first visible position is stored on the activity before the fetch.
        activity.selectedItem = items[firstVisiblePosition] as ListItem
        // When the view flipper shows its child at index 1, the fetch is limited to one type.
        val isSecondChildShown = activity.binding.viewFlipper.displayedChild == 1
        val previousStart = activity.searchStartSeconds
        activity.searchStartSeconds = previousStart - 7776000 // 90 days in seconds
        val callback = MergeEventsLambda(activity, source, 1)
        // For a start of 1000000000, the new start is 992224000 and the range is 992224000 to
        // 999999999, so the already loaded start second is not fetched twice.
        getEventRepository(activity).fetchEvents(
            activity.searchStartSeconds,
            previousStart - 1,
            searchQuery = activity.searchQuery,
            oneTypeOnly = isSecondChildShown,
            callback = callback
        )
    }

    // 90-day forward window (~3 months)
    override fun onNextPage() {
        val activity = this.activity
        val searchEndSeconds = activity.searchEndSeconds
        // Forward paging stops only when the end equals this bound exactly.
        if (searchEndSeconds == 2051218800L) return

        val isSecondChildShown = activity.binding.viewFlipper.displayedChild == 1
        val previousEnd = activity.searchEndSeconds
        activity.searchEndSeconds = previousEnd + 7776000 // 90 days in seconds
        val callback = MergeEventsLambda(activity, source, 0)
        getEventRepository(activity).fetchEvents(
            1 + previousEnd,
            activity.searchEndSeconds,
            searchQuery = activity.searchQuery,
            oneTypeOnly = isSecondChildShown,
            callback = callback
        )
    }
}
