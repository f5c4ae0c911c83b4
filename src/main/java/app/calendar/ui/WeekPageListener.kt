/*
 * Extends a fragment's loaded time window by one 90-day step backward or forward and fetches only
 * the newly covered seconds. The mode fixes which fragment class owner is cast to, so owner must
 * match it or the cast throws. The fragment's start or end field is changed before the fetch. The
 * fetched span is bounded by the old value, so consecutive loads never overlap. Results go to the
 * callback for that fragment type.
 */
package app.calendar.ui

import app.calendar.actions.getEventRepository
import app.calendar.listeners.PageChangeListener
import app.adapters.EventListAdapter
import com.example.easycalendar.views.CustomLinearLayoutManager

/**
 * Loads the adjacent 90-day range when the event list reaches its start or end.
 * Shifts the fragment's range start or end by 90 days and loads the new range via the matching callback.
 */
class WeekPageListener(
    private val owner: BaseFragment,
    private val mode: Int
) : PageChangeListener {

    override fun onPreviousPage() {
        // 90 days in seconds is 7,776,000. With rangeStart at 1,000,000,000, the new start is
        // 992,224,000 and the fetch covers 992,224,000 through 999,999,999.
        val THREE_MONTHS = 60 * 60 * 24 * 90
        when (mode) {
            MODE_AGENDA -> {
                val fragment = owner as AgendaFragment
                val binding = fragment.binding
                val layoutManager = binding.eventsList.layoutManager as CustomLinearLayoutManager
                // The item at the first visible position is stored as selectedItem before the
                // fetch. Only the previous-page branches do this.
                val firstItem = layoutManager.firstVisiblePosition()
                val adapter = binding.eventsList.adapter as EventListAdapter
                val listItem = adapter.items[firstItem]
                fragment.selectedItem = listItem
                val previousRangeStart = fragment.rangeStart
                fragment.rangeStart -= THREE_MONTHS
                val context = fragment.requireContext()
                // MODE_REFRESH merges the results into fragment.events and updates with mode 1.
                getEventRepository(context).fetchEvents(fragment.rangeStart, previousRangeStart - 1L, showOneEventType = true, callback = EventsResultCallback(mode = EventsResultCallback.MODE_REFRESH, fragment = fragment))
            }
            MODE_EVENTS -> {
                val fragment = owner as EventsFragment
                val binding = fragment.binding
                val layoutManager = binding.eventsList.layoutManager as CustomLinearLayoutManager
                val firstItem = layoutManager.firstVisiblePosition()
                val adapter = binding.eventsList.adapter as EventListAdapter
                val listItem = adapter.items[firstItem]
                fragment.selectedItem = listItem
                val previousStartTime = fragment.startTime
                fragment.startTime -= THREE_MONTHS
                val context = fragment.requireContext()
                getEventRepository(context).fetchEvents(fragment.startTime, previousStartTime - 1L, showRepeatableEventsOnly = true, callback = EventsCallback(fragment, 3))
            }
            else -> {
                val fragment = owner as EventListFragment
                val binding = fragment.binding
                val layoutManager = binding.eventsList.layoutManager as CustomLinearLayoutManager
                val firstItem = layoutManager.firstVisiblePosition()
                val adapter = binding.eventsList.adapter as EventListAdapter
                val listItem = adapter.items[firstItem]
                fragment.selectedItem = listItem
                val previousStartTimestamp = fragment.startTimestamp
                fragment.startTimestamp -= THREE_MONTHS
                val context = fragment.requireContext()
                getEventRepository(context).fetchEvents(fragment.startTimestamp, previousStartTimestamp - 1L, callback = EventListCallback(fragment, 3))
            }
        }
    }

    override fun onNextPage() {
        val THREE_MONTHS = 60 * 60 * 24 * 90
        when (mode) {
            MODE_AGENDA -> {
                val fragment = owner as AgendaFragment
                val previousRangeEnd = fragment.rangeEnd
                fragment.rangeEnd += THREE_MONTHS
                val context = fragment.requireContext()
                // Mode 2 is EventsResultCallback.MODE_REPLACE, which merges and then updates with
                // mode 2, unlike the refresh used for earlier pages.
                getEventRepository(context).fetchEvents(previousRangeEnd + 1L, fragment.rangeEnd, showOneEventType = true, callback = EventsResultCallback(mode = 2, fragment = fragment))
            }
            MODE_EVENTS -> {
                val fragment = owner as EventsFragment
                val previousEndTime = fragment.endTime
                fragment.endTime += THREE_MONTHS
                val context = fragment.requireContext()
                // The same forward step for EventsFragment: endTime grows by THREE_MONTHS, and
                // only previousEndTime + 1 through the new endTime is fetched, with
                // showRepeatableEventsOnly set.
                getEventRepository(context).fetchEvents(previousEndTime + 1L, fragment.endTime, showRepeatableEventsOnly = true, callback = EventsCallback(fragment, 2))
            }
            else -> {
                val fragment = owner as EventListFragment
                val previousEndTimestamp = fragment.endTimestamp
                fragment.endTimestamp += THREE_MONTHS
                val context = fragment.requireContext()
                getEventRepository(context).fetchEvents(previousEndTimestamp + 1L, fragment.endTimestamp, callback = EventListCallback(fragment, 2))
            }
        }
    }

    companion object {
        const val MODE_AGENDA = 0
        const val MODE_EVENTS = 1
        const val MODE_LIST = 2
    }
}
