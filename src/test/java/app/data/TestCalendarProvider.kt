package app.data

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract

/**
 * The least of the phone's calendar provider that the app uses: the calendars, events and colors
 * tables in memory, queried, inserted, updated and deleted by uri (".../events/<id>" for one row).
 */
class TestCalendarProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT, ownerAccount TEXT, calendar_color INTEGER, calendar_access_level INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER DEFAULT 0, eventTimezone TEXT, availability INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE colors (_id INTEGER PRIMARY KEY, account_name TEXT, account_type TEXT, color_type INTEGER, color INTEGER, color_index TEXT)")
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[0]

    private fun rowSelection(uri: Uri, selection: String?): String? =
        if (uri.pathSegments.size > 1) "_id = ${ContentUris.parseId(uri)}" else selection

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, rowSelection(uri, selection), args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update(table(uri), values, rowSelection(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        db.delete(table(uri), rowSelection(uri, selection), args)

    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = CalendarContract.AUTHORITY
    }
}
