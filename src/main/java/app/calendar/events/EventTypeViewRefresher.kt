/*
 * Fetches the CalDAV calendar's event type and runs EventViewUpdater in mode 0 on the UI thread.
 */
package app.calendar.events

import app.calendar.actions.getEventRepository

class EventTypeViewRefresher(private val fragment: AddEventBottomSheet) {

    suspend fun refresh() {
        // Skips the work when the fragment is detached, where requireActivity would throw.
        if (!fragment.isAdded) return
        val eventType = fragment.requireActivity().getEventRepository().getEventTypeByCaldavId(fragment.calDavCalendarId)!!
        fragment.requireActivity().runOnUiThread(EventViewUpdater(0, fragment, eventType))
    }
}
