package app.calendar.viewutils

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import androidx.sqlite.db.SupportSQLiteStatement
import com.example.easycalendar.models.Task
import utils.CursorUtils

/**
 * Room access to the tasks table, the per-occurrence completion rows; TaskDao builds on it. The
 * library code R8 had merged into this class is kept, uncompiled, in PoolHelper.library.txt.
 */
open class PoolHelper {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(database: RoomDatabase?) {
        first = database
        // A task with an id replaces its stored row; a null id inserts a new one.
        second = object : EntityInsertionAdapter<Task>(database!!) {
            public override fun createQuery() =
                "INSERT OR REPLACE INTO `tasks` (`id`,`task_id`,`start_ts`,`flags`) VALUES (?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: Task) {
                val id = entity.id
                if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
                statement.bindLong(2, entity.task_id)
                statement.bindLong(3, entity.startTS)
                statement.bindLong(4, entity.flags.toLong())
            }
        }
        // Removes the completion row of one occurrence: task_id binds first, start_ts second.
        third = object : SharedSQLiteStatement(database) {
            public override fun createQuery() = "DELETE FROM tasks WHERE task_id = ? AND start_ts = ?"
        }
    }

    fun findTask(j: Long, j2: Long): Task? {
        var ofItems: Task? = null
        val acquire = RoomSQLiteQuery.acquire(
            "SELECT * FROM tasks WHERE task_id = ? AND start_ts = ?",
            2
        )
        // Bind indices start at 1, matching the two placeholders in the query.
        acquire.bindLong(1, j)
        acquire.bindLong(2, j2)
        val roomDatabase: RoomDatabase = first as RoomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val query = roomDatabase.query(acquire)
        return try {
            val i: Int = CursorUtils.columnIndex(query, "id")
            val i2: Int = CursorUtils.columnIndex(query, "task_id")
            val i3: Int = CursorUtils.columnIndex(query, "start_ts")
            val i4: Int = CursorUtils.columnIndex(query, "flags")
            // Only the first row is read; with no match the result is null.
            if (query.moveToFirst()) {
                ofItems = Task(
                    if (query.isNull(i)) null else query.getLong(i),
                    query.getLong(i2),
                    query.getLong(i3),
                    query.getInt(i4)
                )
            }
            ofItems
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            query.close()
            acquire.release()
        }
    }
}
