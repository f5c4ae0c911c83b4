/*
 * Reads all calendar entries, sorts them twice, and posts the list to an updater on the UI thread
 * with mode 4 when visible, else 3.
 */
package app.ui

import app.calendar.actions.getCalendarDao
import app.comparators.IdMapper
import com.example.easycalendar.activities.EasyMainActivity

class LoadEventsSuspendLambda(
    private val activity: EasyMainActivity,
    private val isVisible: Boolean
){
    fun load() {
        val calendarDao = activity.getCalendarDao()

        val filtered = calendarDao.getAll().sortedWith(IdMapper(8))
        // Sorting is stable, so this comparator rules and the first only orders ties.
        val final = filtered.sortedWith(IdMapper(7))
        final.size
        activity.runOnUiThread(MemoListUpdater(activity, final, if (isVisible) 4 else 3))
    }
}
