/*
 * Loads the events whose ids were given from the events table with a hand-built IN query, turns
 * each row into an Event, and writes them to the activity's events file. run first gets the target
 * file and stops with a toast if there is none. It then binds one id per placeholder, resolves
 * every column by name, and closes the cursor and releases the query in a finally block before
 * writing. Missing parent folders are created, and the opened stream, or null when opening fails,
 * is passed to SwitchLambda together with the events and the file.
 */
package app.calendar.actions

import androidx.room.RoomSQLiteQuery
import app.calendar.viewutils.ViewUtils
import utils.CursorUtils
import app.datastore.SwitchLambda
import app.ui.BaseActivity
import app.ui.EnumLookup
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.FileDirItem
import java.io.File
import java.io.FileOutputStream

class EventsExporter(
    private val activity: BaseActivity,
    private val events: List<Long>
) {
    fun run() {
        // getEventsFile may return null; the export then ends with an error toast before any query
        // runs.
        val exportFile = activity.getEventsFile() ?: run {
            activity.showToastResource(R.string.unknown_error_occurred, 0)
            return
        }
        val eventIds = events
        val eventDao = activity.getSubTaskDao()
        val sb = StringBuilder()
        sb.append("SELECT * FROM events WHERE id IN (")
        // The count passed to acquire sizes the query's argument slots, and the loop below fills
        // one slot per id, so it has to equal the number of ids.
        val argCount = EnumLookup.appendSizePlaceholders(eventIds, sb, ")") + 0
        val sqLiteQuery = RoomSQLiteQuery.acquire(sb.toString(), argCount)
        // SQLite bind indices start at 1: ids [7, 9] bind 7 at index 1 and 9 at index 2.
        var sqlBindIndex = 1
        for (id in eventIds) {
            sqLiteQuery.bindLong(sqlBindIndex, id)
            sqlBindIndex++
        }
        // The query runs synchronously on the calling thread, and this check throws if a
        // suspending transaction is active on the database.
        eventDao.database.assertNotSuspendingTransaction()
        val cursor = ViewUtils.query(eventDao.database, sqLiteQuery)
        val exportedEvents = try {
            // All column indices are resolved by name before the loop; a missing column throws,
            // and the finally block still closes the cursor and releases the query.
            val idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id")
            val startTsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "start_ts")
            val endTsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "end_ts")
            val titleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "title")
            val locationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "location")
            val descriptionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "description")
            val reminder1MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_1_minutes")
            val reminder2MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_2_minutes")
            val reminder3MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_3_minutes")
            val reminder1TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_1_type")
            val reminder2TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_2_type")
            val reminder3TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_3_type")
            val repeatIntervalIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_interval")
            val repeatRuleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_rule")
            val repeatLimitIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_limit")
            val repetitionExceptionsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repetition_exceptions")
            val attendeesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "attendees")
            val importIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "import_id")
            val timeZoneIndex = CursorUtils.getColumnIndexOrThrow(cursor, "time_zone")
            val flagsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "flags")
            val eventTypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "event_type")
            val parentIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "parent_id")
            val lastUpdatedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "last_updated")
            val sourceIndex = CursorUtils.getColumnIndexOrThrow(cursor, "source")
            val availabilityIndex = CursorUtils.getColumnIndexOrThrow(cursor, "availability")
            val colorIndex = CursorUtils.getColumnIndexOrThrow(cursor, "color")
            val typeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "type")
            val fullScreenAlarmIndex = CursorUtils.getColumnIndexOrThrow(cursor, "full_screen_alarm")
            val stickerIndex = CursorUtils.getColumnIndexOrThrow(cursor, "sticker")
            val countdownIndex = CursorUtils.getColumnIndexOrThrow(cursor, "countdown")
            val subTaskJsonIndex = CursorUtils.getColumnIndexOrThrow(cursor, "sub_task_json")
            val taskFlagIndex = CursorUtils.getColumnIndexOrThrow(cursor, "task_flag")
            val taskCategoryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "task_category")
            val list = ArrayList<Event>(cursor.count)
            // Each row becomes one Event; only id is null-checked, the other columns are read
            // directly, and the exceptions and attendees columns are parsed by the DAO's
            // converters.
            while (cursor.moveToNext()) {
                list.add(
                    Event(
                        if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                        cursor.getLong(startTsIndex),
                        cursor.getLong(endTsIndex),
                        cursor.getString(titleIndex),
                        cursor.getString(locationIndex),
                        cursor.getString(descriptionIndex),
                        cursor.getInt(reminder1MinutesIndex),
                        cursor.getInt(reminder2MinutesIndex),
                        cursor.getInt(reminder3MinutesIndex),
                        cursor.getInt(reminder1TypeIndex),
                        cursor.getInt(reminder2TypeIndex),
                        cursor.getInt(reminder3TypeIndex),
                        cursor.getInt(repeatIntervalIndex),
                        cursor.getInt(repeatRuleIndex),
                        cursor.getLong(repeatLimitIndex),
                        eventDao.converters.parseStringList(cursor.getString(repetitionExceptionsIndex)),
                        eventDao.converters.parseAttendees(cursor.getString(attendeesIndex)),
                        cursor.getString(importIdIndex),
                        cursor.getString(timeZoneIndex),
                        cursor.getInt(flagsIndex),
                        cursor.getLong(eventTypeIndex),
                        cursor.getLong(parentIdIndex),
                        cursor.getLong(lastUpdatedIndex),
                        cursor.getString(sourceIndex),
                        cursor.getInt(availabilityIndex),
                        cursor.getInt(colorIndex),
                        cursor.getInt(typeIndex),
                        cursor.getInt(fullScreenAlarmIndex),
                        cursor.getString(stickerIndex),
                        cursor.getInt(countdownIndex),
                        cursor.getString(subTaskJsonIndex),
                        cursor.getInt(taskFlagIndex),
                        cursor.getLong(taskCategoryIndex)
                    )
                )
            }
            list
        } finally {
            // Runs whether reading succeeds or throws, closing the cursor and handing the query
            // back to Room's pool.
            cursor.close()
            sqLiteQuery.release()
        }
        // An empty result only adds a toast; the file is still opened and passed to the callback.
        if (exportedEvents.isEmpty()) {
            activity.showToastResource(R.string.no_items_found, 0)
        }
        // Only the path of this item is read afterwards, to build the target file.
        val fileDirItem = FileDirItem(
            exportFile.absolutePath,
            exportFile.name,
            File(exportFile.absolutePath).isDirectory,
            0,
            exportFile.length(),
            exportFile.lastModified()
        )
        // Built before the file is opened and invoked once at the end, with the stream or null.
        val onStream = SwitchLambda(activity, exportedEvents, exportFile, 4)
        val targetFile = File(fileDirItem.path)
        val parentFile = targetFile.parentFile
        // Creates missing parent folders so a new path can be opened; the result of mkdirs is not
        // checked.
        if (parentFile != null && !parentFile.exists()) {
            targetFile.parentFile?.mkdirs()
        }
        // The callback gets null when the file cannot be opened
        val stream = try {
            FileOutputStream(targetFile)
        } catch (e: Exception) {
            // Opening errors, such as the path naming a directory, become an error toast instead
            // of propagating.
            activity.showErrorToast(e)
            null
        }
        // Invoked in both outcomes, so the callback decides what to do with a null stream.
        onStream.invoke(stream)
    }
}
