/*
 * Counts, for each event type, the stored rows that match it and appends the count with the type's
 * title and color to the shared summaries list, then posts that list through the activity's
 * runOnUiThread. The fragment's firstLoad flag picks the matched column and row type, and a
 * nonzero countStart limits counting to rows overlapping a time window.
 */
package app.calendar.ui

import androidx.room.RoomSQLiteQuery
import app.calendar.actions.DispatchRunnable
import app.calendar.actions.getEventRepository
import app.calendar.viewutils.ViewUtils
import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.models.EventType
import kotlin.jvm.internal.Ref

class EventTypeCountLoader(
    private val types: ArrayList<EventType>,
    private val fragment: EasyMineFragment,
    private val countStart: Ref.LongRef,
    private val summaries: MutableList<PieData>,
    private val endMillis: Long,
) {
    fun load() {
        // Counts are appended in list order, so summaries follows the order of types.
        for (eventType in types) {
            // The !! throws if a type has no id.
            val typeId = eventType.id!!
            if (fragment.firstLoad) {
                if (countStart.element == 0L) {
                    val count = countEvents("SELECT count(id) FROM events WHERE event_type IN (?) AND type = ?", listOf(typeId, 0L))
                    summaries.add(PieData(eventType.title, count, eventType.color))
                } else {
                    // A row counts when it starts at or before countStart and ends at or after
                    // endMillis, so any overlap with the window counts; rows whose start_ts is 0
                    // are left out.
                    val count = countEvents(
                        "SELECT count(id) FROM events WHERE event_type IN (?) AND type = ? AND start_ts <= ? AND end_ts >= ? AND start_ts != 0",
                        listOf(typeId, 0L, countStart.element, endMillis),
                    )
                    summaries.add(PieData(eventType.title, count, eventType.color))
                }
            } else if (countStart.element == 0L) {
                val count = countEvents("SELECT count(id) FROM events WHERE task_category IN (?) AND type = ?", listOf(typeId, 1L))
                summaries.add(PieData(eventType.title, count, eventType.color))
            } else {
                val count = countEvents(
                    "SELECT count(id) FROM events WHERE task_category IN (?) AND type = ? AND start_ts <= ? AND end_ts >= ? AND start_ts != 0",
                    listOf(typeId, 1L, countStart.element, endMillis),
                )
                summaries.add(PieData(eventType.title, count, eventType.color))
            }
        }
        fragment.requireActivity().runOnUiThread(DispatchRunnable(2, summaries, fragment))
    }

    /**
     * Binds the values 1-based in list order and returns the first column of the first row, or 0
     * when the cursor has no row. The finally block closes the cursor and releases the pooled
     * statement even when reading throws.
     */
    private fun countEvents(sql: String, bindings: List<Long>): Int {
        val activity = fragment.requireActivity()
        val db = getEventRepository(activity).eventDao.database
        val statement = RoomSQLiteQuery.acquire(sql, bindings.size)
        bindings.forEachIndexed { index, value ->
            statement.bindLong(index + 1, value)
        }
        db.assertNotSuspendingTransaction()
        val cursor = ViewUtils.queryCursor(db, statement)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
