package app.calendar.viewutils;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.JsonListConverter;

import com.example.easycalendar.models.Event;

import utils.CursorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO of the events table (events, type 0, and tasks, type 1). Times are epoch seconds.
 * repetition_exceptions and attendees are stored as JSON lists through the converter. The shared
 * UPDATE and DELETE statements are the variants of EventUpdateQuery.
 */
public final class EventDao {
    public final RoomDatabase database;
    public final JsonListConverter converter = new JsonListConverter();
    public final EntityInsertionAdapter<Event> insertionAdapter;
    public final SharedSQLiteStatement deleteBySourceStatement;
    public final SharedSQLiteStatement resetEventTypeStatement;
    public final SharedSQLiteStatement updateTaskCategoryStatement;
    public final SharedSQLiteStatement updateImportIdAndSourceStatement;
    public final SharedSQLiteStatement updateRepeatLimitStatement;
    public final SharedSQLiteStatement updateRepetitionExceptionsStatement;
    public final SharedSQLiteStatement updateTaskCompletionStatement;
    public final SharedSQLiteStatement updateSubTasksStatement;
    public final SharedSQLiteStatement updateTaskImportIdStatement;

    public EventDao(RoomDatabase database) {
        this.database = database;
        // An event with an id replaces its stored row, so saving an edited event updates it; a
        // null id inserts a new row.
        this.insertionAdapter = new EntityInsertionAdapter<Event>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `events` (`id`,`start_ts`,`end_ts`,`title`,`location`,`description`,`reminder_1_minutes`,`reminder_2_minutes`,`reminder_3_minutes`,`reminder_1_type`,`reminder_2_type`,`reminder_3_type`,`repeat_interval`,`repeat_rule`,`repeat_limit`,`repetition_exceptions`,`attendees`,`import_id`,`time_zone`,`flags`,`event_type`,`parent_id`,`last_updated`,`source`,`availability`,`color`,`type`,`full_screen_alarm`,`sticker`,`countdown`,`sub_task_json`,`task_flag`,`task_category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Event value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                statement.bindLong(2, value.getStartTS());
                statement.bindLong(3, value.getEndTS());
                statement.bindString(4, value.getTitle());
                statement.bindString(5, value.getLocation());
                statement.bindString(6, value.getDescription());
                statement.bindLong(7, value.getReminder1Minutes());
                statement.bindLong(8, value.getReminder2Minutes());
                statement.bindLong(9, value.getReminder3Minutes());
                statement.bindLong(10, value.getReminder1Type());
                statement.bindLong(11, value.getReminder2Type());
                statement.bindLong(12, value.getReminder3Type());
                statement.bindLong(13, value.getRepeatInterval());
                statement.bindLong(14, value.getRepeatRule());
                statement.bindLong(15, value.getRepeatLimit());
                statement.bindString(16, converter.getGson().toJson(value.getRepetitionExceptions()));
                statement.bindString(17, converter.getGson().toJson(value.getAttendees()));
                statement.bindString(18, value.getImportId());
                statement.bindString(19, value.getTimeZone());
                statement.bindLong(20, value.getFlags());
                statement.bindLong(21, value.getEventType());
                statement.bindLong(22, value.getParentId());
                statement.bindLong(23, value.getLastUpdated());
                statement.bindString(24, value.getSource());
                statement.bindLong(25, value.getAvailability());
                statement.bindLong(26, value.getColor());
                statement.bindLong(27, value.getType());
                statement.bindLong(28, value.getFullScreenAlarm());
                statement.bindString(29, value.getSticker());
                statement.bindLong(30, value.getCountDown());
                statement.bindString(31, value.getSubTasks());
                statement.bindLong(32, value.getTaskFlag());
                statement.bindLong(33, value.getTaskCategory());
            }
        };
        this.deleteBySourceStatement = new EventUpdateQuery(database, 0);
        this.resetEventTypeStatement = new EventUpdateQuery(database, 1);
        this.updateTaskCategoryStatement = new EventUpdateQuery(database, 2);
        this.updateImportIdAndSourceStatement = new EventUpdateQuery(database, 3);
        this.updateRepeatLimitStatement = new EventUpdateQuery(database, 4);
        this.updateRepetitionExceptionsStatement = new EventUpdateQuery(database, 5);
        this.updateTaskCompletionStatement = new EventUpdateQuery(database, 6);
        this.updateSubTasksStatement = new EventUpdateQuery(database, 7);
        this.updateTaskImportIdStatement = new EventUpdateQuery(database, 8);
    }

    // The names callers use for the database and the converter.
    public final RoomDatabase getDb() {
        return database;
    }

    public final JsonListConverter getConverters() {
        return converter;
    }

    /**
     * Stores the event in its own transaction and returns its row id.
     */
    public final long insertEvent(Event event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertionAdapter.insertAndReturnId(event);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // ---- one event ----

    /**
     * The event or task with this id, or null.
     */
    public final Event getEventById(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<Event> _result = queryEvents(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    public final Event getEventByIdOrNull(long id) {
        return getEventById(id);
    }

    public final Event geEventByIdBlocking(long id) {
        return getEventById(id);
    }

    public final Event loadEventById(long id) {
        return getEventById(id);
    }

    public final Event getEventWithId(long id) {
        return getEventById(id);
    }

    public final Event getEvent(long id) {
        return getEventById(id);
    }

    public final Event getById(long id) {
        return getEventById(id);
    }

    // ---- lists ----

    public final List<Event> getAllEvents() {
        return queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM events", 0));
    }

    /**
     * Events that have not ended by fromTS, and every repeating event.
     */
    public final List<Event> getAllEventsFromToday(long fromTS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE end_ts >= ? OR repeat_interval != 0", 1);
        _statement.bindLong(1, fromTS);
        return queryEvents(_statement);
    }

    public final List<Event> getEventsByTypeId(long eventTypeId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE event_type = ?", 1);
        _statement.bindLong(1, eventTypeId);
        return queryEvents(_statement);
    }

    /**
     * Rows imported from a source, such as "Caldav-<calendar id>".
     */
    public final List<Event> getEventsWithSource(String source) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE source = ?", 1);
        _statement.bindString(1, source);
        return queryEvents(_statement);
    }

    public final List<Long> getEventIdsByEventType(long eventTypeId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM events WHERE event_type = ?", 1);
        _statement.bindLong(1, eventTypeId);
        return queryLongs(_statement);
    }

    /**
     * All tasks (type 1).
     */
    public final List<Event> getEventsOfTypeOne() {
        return queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = 1", 0));
    }

    /**
     * Rows of a kind (0 events, 1 tasks) that overlap toTS..fromTS.
     */
    public final List<Event> getEventsOfType(int type, long toTS, long fromTS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = ? AND start_ts <= ? AND end_ts >= ?", 3);
        _statement.bindLong(1, type);
        _statement.bindLong(2, toTS);
        _statement.bindLong(3, fromTS);
        return queryEvents(_statement);
    }

    /**
     * Rows of a kind that start within startTS..endTS.
     */
    public final List<Event> getAllTasks(int type, long endTS, long startTS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE type = ? AND start_ts <= ? AND start_ts >= ?", 3);
        _statement.bindLong(1, type);
        _statement.bindLong(2, endTS);
        _statement.bindLong(3, startTS);
        return queryEvents(_statement);
    }

    /**
     * Tasks whose category is one of the given types.
     */
    public final List<Event> getTasksOfTypes(List<Long> taskCategoryIds) {
        return queryEvents(withIds("SELECT * FROM events WHERE type = 1 AND task_category IN (", ")", taskCategoryIds));
    }

    /**
     * Non-repeating events that overlap fromTS..toTS; repeating ones come from their expansion.
     */
    public final List<Event> getEventsInRange(long toTS, long fromTS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0", 2);
        _statement.bindLong(1, toTS);
        _statement.bindLong(2, fromTS);
        return queryEvents(_statement);
    }

    public final List<Event> getEventsByTypesInRange(List<Long> eventTypeIds, long toTS, long fromTS) {
        return queryEvents(withIds("SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND event_type IN (", ")", eventTypeIds, toTS, fromTS));
    }

    /**
     * The stored rows of repeating events of the given types that overlap fromTS..toTS.
     */
    public final List<Event> getRepeatableEventsByTypesInRange(List<Long> eventTypeIds, long toTS, long fromTS) {
        return queryEvents(withIds("SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval != 0 AND event_type IN (", ")", eventTypeIds, toTS, fromTS));
    }

    /**
     * Non-repeating events of the given types in the range whose title, location or description
     * matches the LIKE pattern.
     */
    public final List<Event> search(long toTS, long fromTS, List<Long> eventTypeIds, String searchQuery) {
        final RoomSQLiteQuery _statement = withIdsThen("SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND event_type IN (",
                ") AND (title LIKE ? OR location LIKE ? OR description LIKE ?)", eventTypeIds, 3, toTS, fromTS);
        final int _first = eventTypeIds.size() + 3;
        for (int i = 0; i < 3; i++) {
            _statement.bindString(_first + i, searchQuery);
        }
        return queryEvents(_statement);
    }

    /**
     * Repeating events of the given types that start by toTS, to be expanded into occurrences.
     */
    public final List<Event> getEventsWithRepeatByTypes(long toTS, List<Long> eventTypeIds) {
        return queryEvents(withIds("SELECT * FROM events WHERE start_ts <= ? AND repeat_interval != 0 AND event_type IN (", ")", eventTypeIds, toTS));
    }

    public final List<Event> getRepeatingEventsLike(long toTS, String searchQuery, List<Long> eventTypeIds) {
        final RoomSQLiteQuery _statement = withIdsThen("SELECT * FROM events WHERE start_ts <= ? AND repeat_interval != 0 AND event_type IN (",
                ") AND (title LIKE ? OR location LIKE ? OR description LIKE ?)", eventTypeIds, 3, toTS);
        final int _first = eventTypeIds.size() + 2;
        for (int i = 0; i < 3; i++) {
            _statement.bindString(_first + i, searchQuery);
        }
        return queryEvents(_statement);
    }

    /**
     * Events of the given types that start at or after fromTS, soonest first.
     */
    public final List<Event> getUpcomingEventsOfTypes(List<Long> eventTypeIds, long fromTS) {
        return queryEvents(withIds("SELECT * FROM events WHERE start_ts >= ? AND type = 0 AND event_type IN (", ") ORDER BY start_ts ASC", eventTypeIds, fromTS));
    }

    public final List<Event> getEventsForIds(List<Long> eventTypeIds, long fromTS) {
        return getUpcomingEventsOfTypes(eventTypeIds, fromTS);
    }

    /**
     * Events marked as countdowns that start within fromTS..toTS.
     */
    public final List<Event> getCountdownEvents(long fromTS, long toTS) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE countdown != 0 AND start_ts >= ? AND start_ts <= ? ORDER BY start_ts ASC", 2);
        _statement.bindLong(1, fromTS);
        _statement.bindLong(2, toTS);
        return queryEvents(_statement);
    }

    // ---- counts ----

    /**
     * Rows of a kind and of the given types that lie wholly within startTS..endTS.
     */
    public final int getEventsCount(long endTS, long startTS, int type, List<Long> eventTypeIds) {
        return queryCount(withIds("SELECT COUNT(id) FROM events WHERE end_ts <= ? AND start_ts >= ? AND type = ? AND event_type IN (", ")", eventTypeIds, endTS, startTS, type));
    }

    public final int getEventCountOfTypeFrom(long fromTS, int type, List<Long> eventTypeIds) {
        return queryCount(withIds("SELECT COUNT(id) FROM events WHERE start_ts >= ? AND type = ? AND event_type IN (", ")", eventTypeIds, fromTS, type));
    }

    /**
     * Rows of a kind and of the given types that start within startTS..endTS.
     */
    public final int getTypeCountInRange(long endTS, long startTS, int type, List<Long> eventTypeIds) {
        return queryCount(withIds("SELECT COUNT(id) FROM events WHERE start_ts <= ? AND start_ts >= ? AND type = ? AND event_type IN (", ")", eventTypeIds, endTS, startTS, type));
    }

    public final int getCountls(int type, List<Long> eventTypeIds) {
        return queryCount(withIds("SELECT COUNT(id) FROM events WHERE type = ? AND event_type IN (", ")", eventTypeIds, type));
    }

    public final int getTaskTotalCount() {
        return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM events WHERE type = 1", 0));
    }

    // ---- updates ----

    public final void updateImportId(String importId, long id) {
        execute(updateTaskImportIdStatement, importId, id);
    }

    public final void updateImportIdAndSource(String importId, String source, long id) {
        execute(updateImportIdAndSourceStatement, importId, source, id);
    }

    public final void updateRepetitionExceptions(long id, String repetitionExceptions) {
        execute(updateRepetitionExceptionsStatement, repetitionExceptions, id);
    }

    public final void updateTaskCompletion(long id, int flags, String subTasks) {
        execute(updateTaskCompletionStatement, (long) flags, subTasks, id);
    }

    public final void updateSubTasks(long id, String subTasks) {
        execute(updateSubTasksStatement, subTasks, id);
    }

    /**
     * Deletes the rows imported from source with this import id.
     */
    public final void deleteBySourceAndImportId(String source, String importId) {
        execute(deleteBySourceStatement, source, importId);
    }

    // ---- helpers ----

    // "prefix ?,?,... suffix" with one placeholder per id after the given leading values, which
    // bind first; extraArgs more placeholders follow the ids in the suffix.
    private static RoomSQLiteQuery withIdsThen(String prefix, String suffix, List<Long> ids, int extraArgs, long... leading) {
        final StringBuilder _sb = new StringBuilder(prefix);
        StringUtil.appendPlaceholders(_sb, ids.size());
        _sb.append(suffix);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sb.toString(), leading.length + ids.size() + extraArgs);
        int _argIndex = 1;
        for (long value : leading) {
            _statement.bindLong(_argIndex++, value);
        }
        for (Long id : ids) {
            _statement.bindLong(_argIndex++, id);
        }
        return _statement;
    }

    private static RoomSQLiteQuery withIds(String prefix, String suffix, List<Long> ids, long... leading) {
        return withIdsThen(prefix, suffix, ids, 0, leading);
    }

    // Runs a shared statement with the values bound from placeholder 1, in a transaction.
    private void execute(SharedSQLiteStatement shared, Object... values) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String) {
                _stmt.bindString(i + 1, (String) values[i]);
            } else {
                _stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(_stmt);
        }
    }

    private int queryCount(RoomSQLiteQuery _statement) {
        final List<Long> _result = queryLongs(_statement);
        return _result.isEmpty() ? 0 : _result.get(0).intValue();
    }

    private List<Long> queryLongs(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private List<Event> queryEvents(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return readEvents(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row of an events cursor; columns are found by name.
     */
    public final ArrayList<Event> readEvents(Cursor _cursor) {
        final int _id = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
        final int _startTs = CursorUtils.getColumnIndexOrThrow(_cursor, "start_ts");
        final int _endTs = CursorUtils.getColumnIndexOrThrow(_cursor, "end_ts");
        final int _title = CursorUtils.getColumnIndexOrThrow(_cursor, "title");
        final int _location = CursorUtils.getColumnIndexOrThrow(_cursor, "location");
        final int _description = CursorUtils.getColumnIndexOrThrow(_cursor, "description");
        final int _reminder1Minutes = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
        final int _reminder2Minutes = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
        final int _reminder3Minutes = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
        final int _reminder1Type = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_1_type");
        final int _reminder2Type = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_2_type");
        final int _reminder3Type = CursorUtils.getColumnIndexOrThrow(_cursor, "reminder_3_type");
        final int _repeatInterval = CursorUtils.getColumnIndexOrThrow(_cursor, "repeat_interval");
        final int _repeatRule = CursorUtils.getColumnIndexOrThrow(_cursor, "repeat_rule");
        final int _repeatLimit = CursorUtils.getColumnIndexOrThrow(_cursor, "repeat_limit");
        final int _repetitionExceptions = CursorUtils.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
        final int _attendees = CursorUtils.getColumnIndexOrThrow(_cursor, "attendees");
        final int _importId = CursorUtils.getColumnIndexOrThrow(_cursor, "import_id");
        final int _timeZone = CursorUtils.getColumnIndexOrThrow(_cursor, "time_zone");
        final int _flags = CursorUtils.getColumnIndexOrThrow(_cursor, "flags");
        final int _eventType = CursorUtils.getColumnIndexOrThrow(_cursor, "event_type");
        final int _parentId = CursorUtils.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _lastUpdated = CursorUtils.getColumnIndexOrThrow(_cursor, "last_updated");
        final int _source = CursorUtils.getColumnIndexOrThrow(_cursor, "source");
        final int _availability = CursorUtils.getColumnIndexOrThrow(_cursor, "availability");
        final int _color = CursorUtils.getColumnIndexOrThrow(_cursor, "color");
        final int _type = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
        final int _fullScreenAlarm = CursorUtils.getColumnIndexOrThrow(_cursor, "full_screen_alarm");
        final int _sticker = CursorUtils.getColumnIndexOrThrow(_cursor, "sticker");
        final int _countdown = CursorUtils.getColumnIndexOrThrow(_cursor, "countdown");
        final int _subTaskJson = CursorUtils.getColumnIndexOrThrow(_cursor, "sub_task_json");
        final int _taskFlag = CursorUtils.getColumnIndexOrThrow(_cursor, "task_flag");
        final int _taskCategory = CursorUtils.getColumnIndexOrThrow(_cursor, "task_category");
        final ArrayList<Event> _result = new ArrayList<Event>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new Event(
                    _cursor.isNull(_id) ? null : _cursor.getLong(_id),
                    _cursor.getLong(_startTs),
                    _cursor.getLong(_endTs),
                    _cursor.getString(_title),
                    _cursor.getString(_location),
                    _cursor.getString(_description),
                    _cursor.getInt(_reminder1Minutes),
                    _cursor.getInt(_reminder2Minutes),
                    _cursor.getInt(_reminder3Minutes),
                    _cursor.getInt(_reminder1Type),
                    _cursor.getInt(_reminder2Type),
                    _cursor.getInt(_reminder3Type),
                    _cursor.getInt(_repeatInterval),
                    _cursor.getInt(_repeatRule),
                    _cursor.getLong(_repeatLimit),
                    converter.parseStringList(_cursor.getString(_repetitionExceptions)),
                    converter.parseAttendees(_cursor.getString(_attendees)),
                    _cursor.getString(_importId),
                    _cursor.getString(_timeZone),
                    _cursor.getInt(_flags),
                    _cursor.getLong(_eventType),
                    _cursor.getLong(_parentId),
                    _cursor.getLong(_lastUpdated),
                    _cursor.getString(_source),
                    _cursor.getInt(_availability),
                    _cursor.getInt(_color),
                    _cursor.getInt(_type),
                    _cursor.getInt(_fullScreenAlarm),
                    _cursor.getString(_sticker),
                    _cursor.getInt(_countdown),
                    _cursor.getString(_subTaskJson),
                    _cursor.getInt(_taskFlag),
                    _cursor.getLong(_taskCategory)));
        }
        return _result;
    }
}
