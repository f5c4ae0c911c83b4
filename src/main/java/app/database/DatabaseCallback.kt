package app.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

/**
 * Callback for database lifecycle events.
 */
abstract class DatabaseCallback(val version: Int) {

    abstract fun onCreate(db: SupportSQLiteDatabase)

    abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    abstract fun onOpen(db: SupportSQLiteDatabase)

    companion object {
        /**
         * Deletes the database file at [path] unless it is in-memory or blank.
         */
        @JvmStatic
        fun deleteDatabase(path: String) {
            // Skips ":memory:" in any letter case, and a path made only of spaces or control
            // characters, since neither has a file to delete.
            if (path.equals(":memory:", ignoreCase = true) || path.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // Any failure while deleting is swallowed, so the caller gets no signal that the file
            // remains.
            try {
                SQLiteDatabase.deleteDatabase(File(path))
            } catch (ignore: Exception) {
            }
        }

    }

}
