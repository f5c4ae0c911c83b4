/*
 * Loads the memos whose title or body contains the activity's current search query, using a raw
 * Room query on the calling coroutine. It then posts the sorted list to the UI thread through
 * MemoListUpdater mode 0.
 */
package app.ui

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.comparators.IdMapper
import utils.CursorUtils
import app.calendar.viewutils.ViewUtils
import app.calendar.actions.getMemoDao
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.MemoModel

class SearchMemosCoroutine : suspend () -> Unit {
    val activity: EasyMainActivity

    constructor(activity: EasyMainActivity) {
        this.activity = activity
    }

    override suspend fun invoke() {
        val act = activity
        val memoDao = getMemoDao(act)
        // The query is wrapped in SQL LIKE wildcards. Any % or _ typed by the user also acts as a
        // wildcard rather than a literal character.
        val searchPattern =
            "%${act.searchQuery}%"
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM my_memos WHERE title LIKE ? OR body LIKE ?", 2)
        // Bind indexes start at 1. Both placeholders receive the same pattern, so a match in
        // either column is enough.
        _statement.bindString(1, searchPattern)
        _statement.bindString(2, searchPattern)
        val database = memoDao.db
        val __db = database as RoomDatabase
        __db.assertNotSuspendingTransaction()
        val __cursor = ViewUtils.query(__db, _statement)
        val __result: ArrayList<MemoModel>
        try {
            // Columns are located by name, so a renamed column makes this throw before any row is
            // read.
            val _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(__cursor, "id")
            val _cursorIndexOfTitle = CursorUtils.getColumnIndexOrThrow(__cursor, "title")
            val _cursorIndexOfBody = CursorUtils.getColumnIndexOrThrow(__cursor, "body")
            val _cursorIndexOfPinned = CursorUtils.getColumnIndexOrThrow(__cursor, "isPin")
            val _cursorIndexOfCreateTime = CursorUtils.getColumnIndexOrThrow(__cursor, "created")
            val _cursorIndexOfUpdateTime = CursorUtils.getColumnIndexOrThrow(__cursor, "modified")
            // Pre-sized to the row count, so the list does not grow while rows are added.
            __result = ArrayList(__cursor.count)
            while (true) {
                if (!__cursor.moveToNext()) break
                // A null id column becomes a null id. The other columns are read as they are, with
                // no null handling.
                val _item = MemoModel(
                    if (__cursor.isNull(_cursorIndexOfId)) null else java.lang.Long.valueOf(
                        __cursor.getLong(
                            _cursorIndexOfId
                        )
                    ),
                    __cursor.getString(_cursorIndexOfTitle),
                    __cursor.getString(_cursorIndexOfBody),
                    __cursor.getInt(_cursorIndexOfPinned),
                    __cursor.getLong(_cursorIndexOfCreateTime),
                    __cursor.getLong(_cursorIndexOfUpdateTime)
                )
                __result.add(_item)
            }
        } finally {
            // Runs even when reading fails, so the cursor is closed and the statement returned to
            // Room's pool.
            __cursor.close()
            _statement.release()
        }
        // sortedWith is stable, so IdMapper(9) sets the final order and the earlier IdMapper(10)
        // pass only decides ties. For example, two memos equal under IdMapper(9) keep the order
        // IdMapper(10) gave them.
        act.runOnUiThread(
            MemoListUpdater(
                act,
                __result.sortedWith(IdMapper(10)).sortedWith(
                    IdMapper(9)
                ),
                0
            )
        )
    }
}
