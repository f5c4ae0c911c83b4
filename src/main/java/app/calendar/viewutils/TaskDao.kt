package app.calendar.viewutils

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.example.easycalendar.models.Task

/**
 * Room DAO of the tasks table: one row per completed occurrence of a task, keyed by the task's
 * event id (task_id) and the occurrence's start (start_ts). The statements are PoolHelper's.
 */
@Suppress("UNCHECKED_CAST")
class TaskDao(database: RoomDatabase) : PoolHelper(database) {

    /** The completion row of one occurrence, or null when that occurrence is not completed. */
    fun getTask(taskId: Long, startTs: Long): Task? = findTask(taskId, startTs)

    /** Stores the row, replacing the one with the same id, and returns its row id. */
    fun insertOrUpdate(task: Task): Long {
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = (second as EntityInsertionAdapter<Task>).insertAndReturnId(task)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    /** Removes the completion rows of one occurrence. */
    fun deleteCompletedTask(taskId: Long, startTs: Long) {
        val database = first as RoomDatabase
        val shared = third as SharedSQLiteStatement
        database.assertNotSuspendingTransaction()
        val statement = shared.acquire()
        statement.bindLong(1, taskId)
        statement.bindLong(2, startTs)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            shared.release(statement)
        }
    }
}
