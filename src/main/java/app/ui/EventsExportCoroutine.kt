/*
 * Reads rows from the Room-backed events table with hand-built SQL and splits them into an events
 * list and a tasks list, then exports the merged result with duplicate ids removed. Three
 * preference flags choose the path: whether events are included, whether tasks are, and whether
 * past entries are. Each hand-built query gets one bind argument per event type id. Its cursor
 * columns are mapped into Event objects, and the cursor and query are released in a finally block.
 * Collected tasks go through the repository's saveEvent before being appended to the export list,
 * which the exporter writes to the stream given at construction.
 */
package app.ui

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.showToastResource
import app.calendar.viewutils.ViewUtils
import app.widget.AppUtils
import app.widget.EventExporter
import app.widget.JsonListConverter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyDataManageActivity
import com.example.easycalendar.models.Event
import utils.CursorUtils
import java.io.OutputStream

/**
 * Collects the events and/or tasks of the given event types, as chosen in the export
 * preferences, and writes them to the output stream.
 */
internal class EventsExportCoroutine(
    private val activity: EasyDataManageActivity,
    private val eventTypes: List<Long>,
    private val outputStream: OutputStream
) {
    /**
     * Runs the whole export synchronously on the calling thread, and each hand-built query is
     * preceded by Room's check that it is not inside a suspending transaction.
     */
    fun run() {
        val eventRepository = getEventRepository(activity)
        val prefs = getPreferences(activity).prefs
        // All three flags default to true when the preference was never written, so with no saved
        // choices events, tasks and past entries are all exported.
        val exportEvents = prefs.getBoolean("export_events", true)
        val exportTasks = prefs.getBoolean("export_tasks", true)
        val exportPastEvents = prefs.getBoolean("export_past_events", true)

        val types = eventTypes
        // Captured once so every time-filtered query in this run compares end_ts against the same
        // instant.
        val currentTime = AppUtils.getCurrentTimeSeconds()
        // Holds the type-0 rows, and the tasks are appended at the end; this is the list that gets
        // deduplicated and exported.
        val exportEntries = mutableListOf<Event>()
        // Collects tasks only; every entry is later passed to saveEvent and then appended to
        // exportEntries.
        val itemsToDelete = mutableListOf<Event>()
        val eventDao = eventRepository.eventDao

        // With past entries included, events are read with no time filter; otherwise both queries
        // keep only rows whose end_ts is later than currentTime.
        if (exportPastEvents) {
            if (exportEvents) {
                val sb = StringBuilder()
                // The suffix handed to appendSizePlaceholders carries the closing parenthesis of
                // the IN list and the type = 0 filter.
                sb.append("SELECT * FROM events WHERE event_type IN (")
                val size = EnumLookup.appendSizePlaceholders(types, sb, ") AND type = 0")
                // RoomSQLiteQuery.acquire takes the number of bind arguments; here it is the
                // returned count with nothing added, since this query has no time parameter. One
                // value is bound per type id, so the count has to equal types.size.
                val query = RoomSQLiteQuery.acquire(sb.toString(), size + 0)
                // Binding starts at 1 because SQLite argument indices are 1-based. The value
                // index moves on by one for each id.
                var i = 1
                for (typeId in types) {
                    query.bindLong(i++, typeId)
                }
                (eventDao.db as RoomDatabase).assertNotSuspendingTransaction()
                // The cursor returned here is closed in the finally clause together with the
                // pooled query, even if mapping a row throws.
                val cursor = ViewUtils.query(eventDao.db as RoomDatabase, query)
                try {
                    // Column positions are resolved by name once, before the row loop, so the
                    // mapping below does not depend on the table's column order.
                    val idIndex = CursorUtils.getColumnIndex(cursor, "id")
                    val startTsIndex = CursorUtils.getColumnIndex(cursor, "start_ts")
                    val endTsIndex = CursorUtils.getColumnIndex(cursor, "end_ts")
                    val titleIndex = CursorUtils.getColumnIndex(cursor, "title")
                    val locationIndex = CursorUtils.getColumnIndex(cursor, "location")
                    val descriptionIndex = CursorUtils.getColumnIndex(cursor, "description")
                    val reminder1MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_minutes")
                    val reminder2MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_minutes")
                    val reminder3MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_minutes")
                    val reminder1TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_type")
                    val reminder2TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_type")
                    val reminder3TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_type")
                    val repeatIntervalIndex = CursorUtils.getColumnIndex(cursor, "repeat_interval")
                    val repeatRuleIndex = CursorUtils.getColumnIndex(cursor, "repeat_rule")
                    val repeatLimitIndex = CursorUtils.getColumnIndex(cursor, "repeat_limit")
                    val repetitionExceptionsIndex = CursorUtils.getColumnIndex(cursor, "repetition_exceptions")
                    val attendeesIndex = CursorUtils.getColumnIndex(cursor, "attendees")
                    val importIdIndex = CursorUtils.getColumnIndex(cursor, "import_id")
                    val timeZoneIndex = CursorUtils.getColumnIndex(cursor, "time_zone")
                    val flagsIndex = CursorUtils.getColumnIndex(cursor, "flags")
                    val eventTypeIndex = CursorUtils.getColumnIndex(cursor, "event_type")
                    val parentIdIndex = CursorUtils.getColumnIndex(cursor, "parent_id")
                    val lastUpdatedIndex = CursorUtils.getColumnIndex(cursor, "last_updated")
                    val sourceIndex = CursorUtils.getColumnIndex(cursor, "source")
                    val availabilityIndex = CursorUtils.getColumnIndex(cursor, "availability")
                    val colorIndex = CursorUtils.getColumnIndex(cursor, "color")
                    val typeIndex = CursorUtils.getColumnIndex(cursor, "type")
                    val fullScreenAlarmIndex = CursorUtils.getColumnIndex(cursor, "full_screen_alarm")
                    val stickerIndex = CursorUtils.getColumnIndex(cursor, "sticker")
                    val countdownIndex = CursorUtils.getColumnIndex(cursor, "countdown")
                    val subTaskJsonIndex = CursorUtils.getColumnIndex(cursor, "sub_task_json")
                    val taskFlagIndex = CursorUtils.getColumnIndex(cursor, "task_flag")
                    val taskCategoryIndex = CursorUtils.getColumnIndex(cursor, "task_category")
                    // Pre-sized to the cursor's row count so the list does not grow while rows are
                    // read.
                    val result = ArrayList<Event>(cursor.count)
                    while (cursor.moveToNext()) {
                        // id is the only column read with a null check; a NULL id becomes a null
                        // Long, while the other numeric columns are read directly with getLong or
                        // getInt.
                        val id = if (cursor.isNull(idIndex)) null else java.lang.Long.valueOf(cursor.getLong(idIndex))
                        // Arguments are positional and must follow the Event constructor's
                        // parameter order; repetition_exceptions and attendees are stored as
                        // strings and parsed by the DAO's JsonListConverter.
                        result.add(
                            Event(
                                id,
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
                                (eventDao.converter as JsonListConverter).parseStringList(cursor.getString(repetitionExceptionsIndex)),
                                (eventDao.converter as JsonListConverter).parseAttendees(cursor.getString(attendeesIndex)),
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
                    // Rows are copied into exportEntries only after the whole cursor has been
                    // read, so an exception partway through the loop adds none of them.
                    exportEntries.addAll(result)
                } finally {
                    // The cursor is closed before the query is released; release hands the
                    // RoomSQLiteQuery back to Room's shared pool, so it must not be used
                    // afterwards.
                    cursor.close()
                    query.release()
                }
            }
            if (exportTasks) {
                // In the past-entries path tasks come from the DAO's getTasksOfTypes rather than
                // from a hand-built query, and they go into itemsToDelete, not exportEntries.
                itemsToDelete.addAll(eventDao.getTasksOfTypes(types))
            }
        } else {
            // Same event query as the unfiltered one but with an end_ts filter, so an event that
            // ended at or before currentTime is left out.
            if (exportEvents) {
                val sb = StringBuilder()
                sb.append("SELECT * FROM events WHERE end_ts > ? AND event_type IN (")
                val size = EnumLookup.appendSizePlaceholders(types, sb, ") AND type = 0")
                // One more argument than the placeholder count because of the end_ts parameter.
                // For types [3, 7], three values are bound: index 1 gets currentTime, index 2 gets
                // 3 and index 3 gets 7, so acquire must be sized for 3.
                val query = RoomSQLiteQuery.acquire(sb.toString(), size + 1)
                // The time value takes index 1 because its ? comes first in the SQL text.
                query.bindLong(1, currentTime)
                // Type ids start at index 2, after the time parameter.
                var i = 2
                for (typeId in types) {
                    query.bindLong(i++, typeId)
                }
                (eventDao.db as RoomDatabase).assertNotSuspendingTransaction()
                val cursor = ViewUtils.query(eventDao.db as RoomDatabase, query)
                try {
                    // Same column lookup and mapping as the unfiltered event query; a change to
                    // the Event constructor has to be made in all three mapping blocks of this
                    // method.
                    val idIndex = CursorUtils.getColumnIndex(cursor, "id")
                    val startTsIndex = CursorUtils.getColumnIndex(cursor, "start_ts")
                    val endTsIndex = CursorUtils.getColumnIndex(cursor, "end_ts")
                    val titleIndex = CursorUtils.getColumnIndex(cursor, "title")
                    val locationIndex = CursorUtils.getColumnIndex(cursor, "location")
                    val descriptionIndex = CursorUtils.getColumnIndex(cursor, "description")
                    val reminder1MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_minutes")
                    val reminder2MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_minutes")
                    val reminder3MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_minutes")
                    val reminder1TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_type")
                    val reminder2TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_type")
                    val reminder3TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_type")
                    val repeatIntervalIndex = CursorUtils.getColumnIndex(cursor, "repeat_interval")
                    val repeatRuleIndex = CursorUtils.getColumnIndex(cursor, "repeat_rule")
                    val repeatLimitIndex = CursorUtils.getColumnIndex(cursor, "repeat_limit")
                    val repetitionExceptionsIndex = CursorUtils.getColumnIndex(cursor, "repetition_exceptions")
                    val attendeesIndex = CursorUtils.getColumnIndex(cursor, "attendees")
                    val importIdIndex = CursorUtils.getColumnIndex(cursor, "import_id")
                    val timeZoneIndex = CursorUtils.getColumnIndex(cursor, "time_zone")
                    val flagsIndex = CursorUtils.getColumnIndex(cursor, "flags")
                    val eventTypeIndex = CursorUtils.getColumnIndex(cursor, "event_type")
                    val parentIdIndex = CursorUtils.getColumnIndex(cursor, "parent_id")
                    val lastUpdatedIndex = CursorUtils.getColumnIndex(cursor, "last_updated")
                    val sourceIndex = CursorUtils.getColumnIndex(cursor, "source")
                    val availabilityIndex = CursorUtils.getColumnIndex(cursor, "availability")
                    val colorIndex = CursorUtils.getColumnIndex(cursor, "color")
                    val typeIndex = CursorUtils.getColumnIndex(cursor, "type")
                    val fullScreenAlarmIndex = CursorUtils.getColumnIndex(cursor, "full_screen_alarm")
                    val stickerIndex = CursorUtils.getColumnIndex(cursor, "sticker")
                    val countdownIndex = CursorUtils.getColumnIndex(cursor, "countdown")
                    val subTaskJsonIndex = CursorUtils.getColumnIndex(cursor, "sub_task_json")
                    val taskFlagIndex = CursorUtils.getColumnIndex(cursor, "task_flag")
                    val taskCategoryIndex = CursorUtils.getColumnIndex(cursor, "task_category")
                    val result = ArrayList<Event>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(idIndex)) null else java.lang.Long.valueOf(cursor.getLong(idIndex))
                        result.add(
                            Event(
                                id,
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
                                (eventDao.converter as JsonListConverter).parseStringList(cursor.getString(repetitionExceptionsIndex)),
                                (eventDao.converter as JsonListConverter).parseAttendees(cursor.getString(attendeesIndex)),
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
                    // Events that end after currentTime, ongoing ones included, go to
                    // exportEntries, as in the unfiltered path.
                    exportEntries.addAll(result)
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Without past entries, tasks are read with the same SQL pattern as events but with
            // type = 1, instead of through getTasksOfTypes.
            if (exportTasks) {
                val sb = StringBuilder()
                sb.append("SELECT * FROM events WHERE end_ts > ? AND event_type IN (")
                // This suffix selects type 1 rows, which is the only difference from the filtered
                // event query above.
                val size = EnumLookup.appendSizePlaceholders(types, sb, ") AND type = 1")
                val query = RoomSQLiteQuery.acquire(sb.toString(), size + 1)
                // Indexing follows the filtered event query: currentTime at 1 and the type ids
                // from 2.
                query.bindLong(1, currentTime)
                var i = 2
                for (typeId in types) {
                    query.bindLong(i++, typeId)
                }
                (eventDao.db as RoomDatabase).assertNotSuspendingTransaction()
                val cursor = ViewUtils.query(eventDao.db as RoomDatabase, query)
                try {
                    val idIndex = CursorUtils.getColumnIndex(cursor, "id")
                    val startTsIndex = CursorUtils.getColumnIndex(cursor, "start_ts")
                    val endTsIndex = CursorUtils.getColumnIndex(cursor, "end_ts")
                    val titleIndex = CursorUtils.getColumnIndex(cursor, "title")
                    val locationIndex = CursorUtils.getColumnIndex(cursor, "location")
                    val descriptionIndex = CursorUtils.getColumnIndex(cursor, "description")
                    val reminder1MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_minutes")
                    val reminder2MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_minutes")
                    val reminder3MinutesIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_minutes")
                    val reminder1TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_1_type")
                    val reminder2TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_2_type")
                    val reminder3TypeIndex = CursorUtils.getColumnIndex(cursor, "reminder_3_type")
                    val repeatIntervalIndex = CursorUtils.getColumnIndex(cursor, "repeat_interval")
                    val repeatRuleIndex = CursorUtils.getColumnIndex(cursor, "repeat_rule")
                    val repeatLimitIndex = CursorUtils.getColumnIndex(cursor, "repeat_limit")
                    val repetitionExceptionsIndex = CursorUtils.getColumnIndex(cursor, "repetition_exceptions")
                    val attendeesIndex = CursorUtils.getColumnIndex(cursor, "attendees")
                    val importIdIndex = CursorUtils.getColumnIndex(cursor, "import_id")
                    val timeZoneIndex = CursorUtils.getColumnIndex(cursor, "time_zone")
                    val flagsIndex = CursorUtils.getColumnIndex(cursor, "flags")
                    val eventTypeIndex = CursorUtils.getColumnIndex(cursor, "event_type")
                    val parentIdIndex = CursorUtils.getColumnIndex(cursor, "parent_id")
                    val lastUpdatedIndex = CursorUtils.getColumnIndex(cursor, "last_updated")
                    val sourceIndex = CursorUtils.getColumnIndex(cursor, "source")
                    val availabilityIndex = CursorUtils.getColumnIndex(cursor, "availability")
                    val colorIndex = CursorUtils.getColumnIndex(cursor, "color")
                    val typeIndex = CursorUtils.getColumnIndex(cursor, "type")
                    val fullScreenAlarmIndex = CursorUtils.getColumnIndex(cursor, "full_screen_alarm")
                    val stickerIndex = CursorUtils.getColumnIndex(cursor, "sticker")
                    val countdownIndex = CursorUtils.getColumnIndex(cursor, "countdown")
                    val subTaskJsonIndex = CursorUtils.getColumnIndex(cursor, "sub_task_json")
                    val taskFlagIndex = CursorUtils.getColumnIndex(cursor, "task_flag")
                    val taskCategoryIndex = CursorUtils.getColumnIndex(cursor, "task_category")
                    // The mapping is identical to the event queries, so tasks become the same
                    // Event class.
                    val result = ArrayList<Event>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(idIndex)) null else java.lang.Long.valueOf(cursor.getLong(idIndex))
                        result.add(
                            Event(
                                id,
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
                                (eventDao.converter as JsonListConverter).parseStringList(cursor.getString(repetitionExceptionsIndex)),
                                (eventDao.converter as JsonListConverter).parseAttendees(cursor.getString(attendeesIndex)),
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
                    // Unlike the two event queries, these rows are added to itemsToDelete.
                    itemsToDelete.addAll(result)
                } finally {
                    cursor.close()
                    // Released in finally so the pooled query returns to Room even if mapping
                    // throws.
                    query.release()
                }
            }
        }

        // Every collected task, from either path, is written back through saveEvent before
        // anything is exported; an exception here propagates and no export happens.
        for (item in itemsToDelete) {
            eventRepository.saveEvent(item)
        }
        // Tasks are appended after events, so when the same id appears in both lists, the copy
        // from the event query is the one kept below.
        exportEntries.addAll(itemsToDelete)

        // Deduplication is by id and keeps entries in first-seen order; a HashSet accepts null
        // once, so of several entries with a null id only the first survives.
        val seen = java.util.HashSet<Long?>()
        val uniqueEntries = ArrayList<Event>()
        for (item in exportEntries) {
            if (seen.add(item.id)) uniqueEntries.add(item)
        }

        // If nothing survives, for example when both export flags are off, a toast is shown and
        // nothing is written to the stream.
        if (uniqueEntries.isEmpty()) {
            activity.showToastResource(R.string.no_entries_for_exporting, 0)
        } else {
            val exporter = EventExporter(activity)
            val callback = ImportExportCallback(activity, 0)
            // The exporter gets the deduplicated list and writes it to outputStream; the stream is
            // not closed anywhere in this class.
            exporter.export(outputStream, uniqueEntries, true, callback)
        }
    }
}
