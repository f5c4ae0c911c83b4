/*
 * Counts the stored events with type 0 through a raw Room query. When there are none, it posts
 * MainActivityTask mode 12 to the UI thread.
 */
package app.ui

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.calendar.viewutils.ViewUtils
import app.calendar.actions.getEventDao
import com.example.easycalendar.activities.EasyMainActivity

class CheckNoEventsCoroutine : suspend () -> Unit {
    val activity: EasyMainActivity

    constructor(activity: EasyMainActivity) {
        this.activity = activity
    }

    override suspend fun invoke() {
        val act = activity
        val eventDao = getEventDao(act)
        val _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM events WHERE  type = 0", 0)
        val database = eventDao.db
        val __db = database as RoomDatabase
        // Room throws here if this runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        val __cursor = ViewUtils.query(__db, _statement)
        val __result = try {
            // An empty cursor counts as zero events. The finally block closes the cursor and
            // returns the statement to Room's pool even when reading fails.
            if (__cursor.moveToFirst()) __cursor.getInt(0) else 0
        } finally {
            __cursor.close()
            _statement.release()
        }
        if (__result == 0) {
            act.runOnUiThread(MainActivityTask(act, 12))
        }
    }
}
