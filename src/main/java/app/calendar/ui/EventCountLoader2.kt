/*
 * Counts events or tasks for EasyMineFragment and hands the number to TotalCountUpdater on the
 * main thread. The query depends on type and on whether startMillis is zero. Type 1 uses the task
 * queries and any other type uses the event queries. A nonzero start limits the count to a time
 * range. The count travels in a Ref.IntRef, which TotalCountUpdater reads when it runs.
 */
package app.calendar.ui

import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import com.example.easycalendar.fragments.EasyMineFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventCountLoader2(
    private val type: Int,
    private val startMillis: Long,
    private val endMillis: Long,
    private val fragment: EasyMineFragment
) {
    fun load() {
        val count = Ref.IntRef()

        if (type == 1) {
            if (startMillis != 0L) {
                count.element = getEventRepository(fragment.requireActivity()).eventsDao.getTypeCountInRange(
                        endMillis, startMillis,
                        type,
                        getPreferences(fragment.requireActivity()).getDisplayEventTypes().map { it.toLong() }
                    )
            } else {
                count.element =
                    getEventRepository(fragment.requireActivity()).eventsDao.getTaskTotalCount()

            }
        } else {
            if (startMillis != 0L) {
                count.element = getEventRepository(fragment.requireActivity()).countEventsOfTypes(
                        getPreferences(fragment.requireActivity()).getDisplayEventTypes().map { it.toLong() },
                        startMillis, endMillis
                    )
            } else
                count.element = getEventRepository(fragment.requireActivity()).eventsDao.getCountls(
                    type,
                    getPreferences(fragment.requireActivity()).getDisplayEventTypes().map { it.toLong() }
                )
        }
        // The queries above run on whatever thread calls load(). Only the view update is posted to
        // Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            TotalCountUpdater(type, fragment, count).update()
        }
    }
}
