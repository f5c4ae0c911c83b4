package app.calendar.viewutils

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import com.example.easycalendar.models.Widget
import utils.CursorUtils

/**
 * Room DAO of the widgets table: the settings row of each home-screen widget, keyed by its app
 * widget id (unique).
 */
class WidgetDao(private val database: RoomDatabase) {

    // A widget id already stored replaces its row (the unique index on widget_id), so saving a
    // widget again updates it.
    private val insertionAdapter = object : EntityInsertionAdapter<Widget>(database) {
        public override fun createQuery() =
            "INSERT OR REPLACE INTO `widgets` (`id`,`widget_id`,`period`) VALUES (?,?,?)"

        public override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: Widget) {
            val id = entity.id
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
            statement.bindLong(2, entity.widgetId.toLong())
            statement.bindLong(3, entity.period.toLong())
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        public override fun createQuery() = "DELETE FROM widgets WHERE widget_id = ?"
    }

    /** Stores the widget's row and returns its row id. */
    fun insertOrUpdate(widget: Widget): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = insertionAdapter.insertAndReturnId(widget)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    fun saveWidget(widget: Widget): Long = insertOrUpdate(widget)

    /** The row of the widget with this app widget id, or null. */
    fun getById(widgetId: Int): Widget? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM widgets WHERE widget_id = ?", 1)
        statement.bindLong(1, widgetId.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement)
        try {
            if (!cursor.moveToFirst()) {
                return null
            }
            val idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id")
            return Widget(
                if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                cursor.getInt(CursorUtils.getColumnIndexOrThrow(cursor, "widget_id")),
                cursor.getInt(CursorUtils.getColumnIndexOrThrow(cursor, "period"))
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }

    fun getByCalendarId(widgetId: Int): Widget? = getById(widgetId)

    /** Removes the row of the widget with this app widget id. */
    fun deleteWidgetId(widgetId: Int) {
        database.assertNotSuspendingTransaction()
        val statement = deleteStatement.acquire()
        statement.bindLong(1, widgetId.toLong())
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    fun deleteById(widgetId: Int) = deleteWidgetId(widgetId)
}
