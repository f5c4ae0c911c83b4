package app.calendar.ui

import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import com.example.easycalendar.fragments.EasyMineFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Counts events of a type and hands the count to upcomingCountUi on the main thread. Type 1
 * loads and filters whole events. Other types use a count query limited to the displayed event
 * types.
 */
suspend fun EasyMineFragment.countEvents(type: Int, fromTs: Long, toTs: Long) {
    var count = 0
    if (type == 1) {
        val eventRepository = requireActivity().getEventRepository()
        val events = eventRepository.eventsDao.getEventsOfType(type, toTs, fromTs)
        // only events that are not completed tasks are counted
        count = events.filter {
            // Completion is refreshed before it is read, so a stale flag cannot decide the count.
            eventRepository.applyTaskFlags(it)
            !it.isTaskCompleted()
        }.size
    } else {
        val eventRepository = requireActivity().getEventRepository()
        val eventTypeIds = requireActivity().getPreferences().getDisplayedEventTypes().map { it.toLong() }.toList()
        count = eventRepository.eventsDao.getEventCountOfTypeFrom(fromTs, type, eventTypeIds)
    }

    // upcomingCountUi is posted to the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        upcomingCountUi(Ref.IntRef().apply { element = count })
    }
}
