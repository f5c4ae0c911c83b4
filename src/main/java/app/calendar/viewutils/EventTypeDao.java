/*
 * Reads and writes rows of the event_types table through Room. Each read acquires a
 * RoomSQLiteQuery and runs it through DBUtil.query. It then maps each row's seven columns into an
 * EventType, and closes the cursor and releases the query in a finally block. Writes use adapters
 * built once in the constructor. insertEventType and updateTitle each check that no suspending
 * transaction is running, then work inside their own transaction. Several lookup names simply
 * delegate to getEventType. The typed queries share queryEventTypes for whole rows and queryLong
 * for a single value.
 */
package app.calendar.viewutils;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.easycalendar.models.EventType;

import utils.CursorUtils;

import java.util.ArrayList;

/**
 * Room DAO of the event_types table. The library code R8 had merged into this class is kept,
 * uncompiled, in EventTypeDao.library.txt.
 */
public final class EventTypeDao {
    /**
     * All four fields are held as Object and cast back at each use; database is the RoomDatabase
     * given to the constructor.
     */
    public Object database;
    /**
     * Insert-or-replace adapter used by insertEventType.
     */
    public Object insertionAdapter;
    /**
     * EventTypeDeletionAdapter, which deletes the row matching an entity's id.
     */
    public Object deletionAdapter;
    /**
     * Shared title update behind updateTitle: placeholder 1 is the title and placeholder 2 is the
     * id.
     */
    public Object updateAdapter;

    public EventTypeDao(RoomDatabase database) {
        this.database = database;
        // A type with an id replaces the stored row of that id; a null id inserts a new row.
        insertionAdapter = new EntityInsertionAdapter<EventType>(database) {
            @Override
            public String createQuery() {
                // bind below fills the seven placeholders in exactly this column order, so the two
                // must change together.
                return "INSERT OR REPLACE INTO `event_types` (`id`,`title`,`color`,`caldav_calendar_id`,`caldav_display_name`,`caldav_email`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventType value) {
                // getId returns a boxed Long, and unboxing a null would throw, so the null case is
                // bound explicitly.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                // Unlike the id, the three strings are bound without a null check.
                statement.bindString(2, value.getTitle());
                // Colour, calendar id and type come from int getters and are bound as longs.
                statement.bindLong(3, value.getColor());
                statement.bindLong(4, value.getCaldavCalendarId());
                statement.bindString(5, value.getCaldavDisplayName());
                statement.bindString(6, value.getCaldavEmail());
                statement.bindLong(7, value.getType());
            }
        };
        deletionAdapter = new EventTypeDeletionAdapter(database);
        updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE event_types SET title = ? WHERE id = ?";
            }
        };
    }

    /**
     * Returns the row with this id, or null when the cursor is empty; only the first row is read.
     */
    public final EventType getEventType(long eventTypeId) {
        // The second argument is the number of bind arguments; acquired queries come from Room's
        // pool, which is why release runs in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_types WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventTypeId);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            // Indexes are resolved by name once, so the reads below do not depend on the column
            // order of SELECT *.
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfColor = CursorUtils.getColumnIndex(_cursor, "color");
            final int _cursorIndexOfCaldavCalendarId = CursorUtils.getColumnIndex(_cursor, "caldav_calendar_id");
            final int _cursorIndexOfCaldavDisplayName = CursorUtils.getColumnIndex(_cursor, "caldav_display_name");
            final int _cursorIndexOfCaldavEmail = CursorUtils.getColumnIndex(_cursor, "caldav_email");
            final int _cursorIndexOfType = CursorUtils.getColumnIndex(_cursor, "type");
            final EventType _result;
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                // The id is the only column read with a null check, because EventType takes it as
                // a nullable Long.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final int _tmpCaldavCalendarId;
                _tmpCaldavCalendarId = _cursor.getInt(_cursorIndexOfCaldavCalendarId);
                final String _tmpCaldavDisplayName;
                _tmpCaldavDisplayName = _cursor.getString(_cursorIndexOfCaldavDisplayName);
                final String _tmpCaldavEmail;
                _tmpCaldavEmail = _cursor.getString(_cursorIndexOfCaldavEmail);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result = new EventType(_tmpId, _tmpTitle, _tmpColor, _tmpCaldavCalendarId, _tmpCaldavDisplayName, _tmpCaldavEmail, _tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the query are both given back even when building the EventType
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row sorted by title; an empty table gives an empty list, not null.
     */
    public final ArrayList<EventType> getAllEventTypes() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_types ORDER BY title ASC", 0);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfColor = CursorUtils.getColumnIndex(_cursor, "color");
            final int _cursorIndexOfCaldavCalendarId = CursorUtils.getColumnIndex(_cursor, "caldav_calendar_id");
            final int _cursorIndexOfCaldavDisplayName = CursorUtils.getColumnIndex(_cursor, "caldav_display_name");
            final int _cursorIndexOfCaldavEmail = CursorUtils.getColumnIndex(_cursor, "caldav_email");
            final int _cursorIndexOfType = CursorUtils.getColumnIndex(_cursor, "type");
            // The list is presized to the row count so adding rows does not grow it.
            final ArrayList<EventType> _result = new ArrayList<EventType>(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited once.
            while (_cursor.moveToNext()) {
                final EventType _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final int _tmpCaldavCalendarId;
                _tmpCaldavCalendarId = _cursor.getInt(_cursorIndexOfCaldavCalendarId);
                final String _tmpCaldavDisplayName;
                _tmpCaldavDisplayName = _cursor.getString(_cursorIndexOfCaldavDisplayName);
                final String _tmpCaldavEmail;
                _tmpCaldavEmail = _cursor.getString(_cursorIndexOfCaldavEmail);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new EventType(_tmpId, _tmpTitle, _tmpColor, _tmpCaldavCalendarId, _tmpCaldavDisplayName, _tmpCaldavEmail, _tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row id from insertAndReturnId. If the insert throws, setTransactionSuccessful is
     * skipped, and endTransaction then rolls the transaction back.
     */
    public final long insertEventType(EventType eventType) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        long _result;
        ((RoomDatabase) database).beginTransaction();
        try {
            _result = ((EntityInsertionAdapter) insertionAdapter).insertAndReturnId(eventType);
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
        }
        return _result;
    }

    /**
     * Binds the title to placeholder 1 and the id to placeholder 2. An unknown id changes no rows
     * and raises nothing, because the affected-row count is not checked.
     */
    public final void updateTitle(long eventTypeId, String title) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused; the outer finally hands it back even
        // when the update throws.
        final SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) updateAdapter).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, title);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, eventTypeId);
        try {
            ((RoomDatabase) database).beginTransaction();
            try {
                // The write commits only if this returns and setTransactionSuccessful runs;
                // otherwise endTransaction rolls it back.
                _stmt.executeUpdateDelete();
                ((RoomDatabase) database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) updateAdapter).release(_stmt);
        }
    }

    // The names other callers use for getEventType.
    public final EventType getEventTypeById(long eventTypeId) {
        return getEventType(eventTypeId);
    }

    public final EventType getEventTypeWithId(long eventTypeId) {
        return getEventType(eventTypeId);
    }

    public final EventType findById(long eventTypeId) {
        return getEventType(eventTypeId);
    }

    public final EventType getById(long eventTypeId) {
        return getEventType(eventTypeId);
    }

    /**
     * Stores the type, replacing the row with the same id, and returns its row id.
     */
    public final long insertOrUpdate(EventType eventType) {
        return insertEventType(eventType);
    }

    /**
     * Types of the given kind (1 birthdays, 3 holidays, 4 task categories), by title.
     */
    public final ArrayList<EventType> getEventTypesByType(int type) {
        // The query is bound here but released by queryEventTypes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_types WHERE type = ? ORDER BY title ASC", 1);
        _statement.bindLong(1, type);
        return queryEventTypes(_statement);
    }

    /**
     * The type that stands for the calendar provider's calendar with this id, or null.
     */
    public final EventType getEventTypeWithCalDAVCalendarId(int calendarId) {
        // With no ORDER BY, if several types share one calendar id, SQLite decides which row comes
        // first and is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_types WHERE caldav_calendar_id = ?", 1);
        _statement.bindLong(1, calendarId);
        final ArrayList<EventType> _result = queryEventTypes(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * Id of the first type of the given kind, or null when there is none.
     */
    public final Long getEventTypeIdByType(int type) {
        // ORDER BY id with LIMIT 1 gives the lowest id of that kind; for example, types 7 and 3 of
        // the same kind give 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM event_types WHERE type = ? ORDER BY id ASC LIMIT 1", 1);
        _statement.bindLong(1, type);
        return queryLong(_statement);
    }

    /**
     * Colour of the type, or null when no type has this id.
     */
    public final Integer getEventTypeColor(long eventTypeId) {
        // queryLong reads the colour as a long. intValue keeps the low 32 bits, so a colour stored
        // from a negative int, such as -16777216, comes back unchanged.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT color FROM event_types WHERE id = ?", 1);
        _statement.bindLong(1, eventTypeId);
        final Long _color = queryLong(_statement);
        return _color == null ? null : _color.intValue();
    }

    /**
     * Opens the database, which creates and seeds it on first use.
     */
    public final void refresh() {
        ((RoomDatabase) database).getOpenHelper().getWritableDatabase();
    }

    /**
     * Shared row mapper for the typed queries. It takes ownership of the statement and releases it
     * with the cursor, so callers must not use it again after the call.
     */
    private ArrayList<EventType> queryEventTypes(RoomSQLiteQuery _statement) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfColor = CursorUtils.getColumnIndex(_cursor, "color");
            final int _cursorIndexOfCaldavCalendarId = CursorUtils.getColumnIndex(_cursor, "caldav_calendar_id");
            final int _cursorIndexOfCaldavDisplayName = CursorUtils.getColumnIndex(_cursor, "caldav_display_name");
            final int _cursorIndexOfCaldavEmail = CursorUtils.getColumnIndex(_cursor, "caldav_email");
            final int _cursorIndexOfType = CursorUtils.getColumnIndex(_cursor, "type");
            final ArrayList<EventType> _result = new ArrayList<EventType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Same column mapping as getAllEventTypes; only the id may be null.
                final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                _result.add(new EventType(_tmpId, _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfColor),
                        _cursor.getInt(_cursorIndexOfCaldavCalendarId), _cursor.getString(_cursorIndexOfCaldavDisplayName),
                        _cursor.getString(_cursorIndexOfCaldavEmail), _cursor.getInt(_cursorIndexOfType)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // First column of the first row, or null for no row or a NULL value.
    private Long queryLong(RoomSQLiteQuery _statement) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            // The value is read by position 0, so each caller's SELECT must put the wanted column
            // first.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
