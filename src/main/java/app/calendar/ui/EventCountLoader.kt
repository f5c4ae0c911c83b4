/*
 * Counts one kind of item for the fragment and passes the number to CompletedCountUpdater on the
 * main dispatcher. Type 1 counts tasks from getAllTasks that report completed. Other types use the
 * selected event type ids from preferences. A nonzero startTime uses the DAO count, and a zero
 * startTime uses a query built here.
 */
package app.calendar.ui

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import com.example.easycalendar.fragments.EasyMineFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.calendar.viewutils.appendPlaceholders
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.viewutils.queryDatabase

suspend fun EasyMineFragment.eventCountLoader(
    type: Int,
    startTime: Long,
    endTime: Long,
) {
    val count = if (type == 1) {
        val repository = requireActivity().getEventRepository()
        val items = repository.eventsDao.getAllTasks(type, endTime, startTime)
            .filter {
                // applyTaskFlags runs on each task before isTaskCompleted is checked, and tasks
                // that are not completed are filtered out.
                repository.applyTaskFlags(it)
                it.isTaskCompleted()
            }
        items.size
    } else {
        // A startTime of 0 selects the hand-built query, which has no lower time bound.
        if (startTime != 0L) {
            val repository = requireActivity().getEventRepository()
            val eventTypes = requireActivity().getPreferences().getEventTypeIds().map { it.toLong() }.toList()
            repository.eventsDao.getEventsCount(endTime, startTime, type, eventTypes)
        } else {
            val repository = requireActivity().getEventRepository()
            val eventTypes = requireActivity().getPreferences().getEventTypeIds().map { it.toLong() }.toList()
            val eventsDao = repository.eventsDao
            // Counts the events of this type that ended by endTime and have one of the selected event types
            val builder = StringBuilder()
            builder.append("SELECT count(id) FROM events WHERE end_ts <= ?  AND start_ts != 0 AND type = ? AND event_type IN (")
            // Parameters are endTime at position 1, type at 2, then one id each; three type ids
            // fill positions 3 to 5, so 5 in all.
            builder.appendPlaceholders(eventTypes.size)
            builder.append(")")
            val query = RoomSQLiteQuery.acquire(builder.toString(), eventTypes.size + 2)
            query.bindLong(1, endTime)
            query.bindLong(2, type.toLong())
            var index = 3
            for (id in eventTypes) {
                query.bindLong(index++, id)
            }
            (eventsDao.database as RoomDatabase).assertNotSuspendingTransaction()
            val cursor: Cursor = queryDatabase(eventsDao.database as RoomDatabase, query)
            try {
                // A cursor with no first row gives a count of 0.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                // Closing and releasing in finally frees both even when reading throws.
                cursor.close()
                query.release()
            }
        }
    }
    // The update is launched in a new scope, so this function returns without waiting for it.
    CoroutineScope(Dispatchers.Main).launch { CompletedCountUpdater(this@eventCountLoader, count).update() }
}
