/*
 * Reads and writes the my_memos table through Room. Memos are inserted with an insert-or-replace
 * adapter and read back either all at once, highest id first, or one by id. Pinning, deleting one
 * memo and deleting all use three MemoUpdateQuery statements built in the constructor. Each of
 * these runs through execute inside its own transaction. Each read acquires a query, maps rows to
 * MemoModel, and releases both cursor and query in finally.
 */
package app.calendar.viewutils;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.easycalendar.models.MemoModel;

import utils.CursorUtils;

import java.util.ArrayList;

/**
 * Room DAO of the my_memos table. The library code R8 had merged into this class is kept,
 * uncompiled, in MemoDao.library.txt.
 */
public final class MemoDao {
    /**
     * All five fields are held as Object and cast at each use; getDb hands out the database as a
     * RoomDatabase.
     */
    public Object database;
    public Object insertionAdapter;
    public Object pinUpdateAdapter;
    public Object deleteAdapter;
    public Object deleteAllAdapter;

    public MemoDao(RoomDatabase database) {
        this.database = database;
        // A memo with an id replaces its stored row; a null id inserts a new one.
        this.insertionAdapter = new EntityInsertionAdapter<MemoModel>(database) {
            @Override
            public String createQuery() {
                // bind fills the six placeholders in this column order, so the two must change
                // together.
                return "INSERT OR REPLACE INTO `my_memos` (`id`,`title`,`body`,`isPin`,`created`,`modified`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemoModel value) {
                // getId is a boxed Long, so a null id is bound as NULL instead of being unboxed.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                statement.bindString(2, value.getTitle());
                statement.bindString(3, value.getBody());
                // isPin is stored as a number, and getAllMemos reads it back with getInt.
                statement.bindLong(4, value.isPin());
                statement.bindLong(5, value.getCreated());
                statement.bindLong(6, value.getModified());
            }
        };
        // Variants 0, 1 and 2 select the pin update, the delete by id and the delete of all rows.
        this.pinUpdateAdapter = new MemoUpdateQuery(database, 0);
        this.deleteAdapter = new MemoUpdateQuery(database, 1);
        this.deleteAllAdapter = new MemoUpdateQuery(database, 2);
    }

    /**
     * The row id from insertAndReturnId is not returned. If the insert throws, the transaction is
     * never marked successful and endTransaction rolls it back.
     */
    public final void insertMemo(MemoModel memo) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        ((RoomDatabase) database).beginTransaction();
        try {
            ((EntityInsertionAdapter) insertionAdapter).insertAndReturnId(memo);
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
        }
    }

    public final ArrayList<MemoModel> getAllMemos() {
        // ORDER BY id DESC lists the highest ids first; for example, memos 1, 2 and 3 come back as
        // 3, 2, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_memos ORDER BY id DESC", 0);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtils.getColumnIndex(_cursor, "body");
            final int _cursorIndexOfIsPin = CursorUtils.getColumnIndex(_cursor, "isPin");
            final int _cursorIndexOfCreated = CursorUtils.getColumnIndex(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtils.getColumnIndex(_cursor, "modified");
            // The list is presized to the row count; an empty table gives an empty list.
            final ArrayList<MemoModel> _result = new ArrayList<MemoModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MemoModel _item;
                final Long _tmpId;
                // Only the id is read with a null check, because MemoModel takes it as a nullable
                // Long.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final int _tmpIsPin;
                _tmpIsPin = _cursor.getInt(_cursorIndexOfIsPin);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final long _tmpModified;
                _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                _item = new MemoModel(_tmpId, _tmpTitle, _tmpBody, _tmpIsPin, _tmpCreated, _tmpModified);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    public final RoomDatabase getDb() {
        return (RoomDatabase) database;
    }

    public final ArrayList<MemoModel> getAll() {
        return getAllMemos();
    }

    /**
     * The memo with this id, or null.
     */
    public final MemoModel getMemoWithId(long memoId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_memos WHERE id = ?", 1);
        _statement.bindLong(1, memoId);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query((RoomDatabase) this.database, _statement, false, null);
        try {
            // With no matching row, this returns null before any column is looked up, and the
            // finally block still closes and releases.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            // Column indexes are looked up by name for this single row, whereas getAllMemos
            // resolves them once for the whole loop.
            return new MemoModel(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
                    _cursor.getString(CursorUtils.getColumnIndex(_cursor, "title")),
                    _cursor.getString(CursorUtils.getColumnIndex(_cursor, "body")),
                    _cursor.getInt(CursorUtils.getColumnIndex(_cursor, "isPin")),
                    _cursor.getLong(CursorUtils.getColumnIndex(_cursor, "created")),
                    _cursor.getLong(CursorUtils.getColumnIndex(_cursor, "modified")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * isPin binds to placeholder 1 and the id to placeholder 2 of the pin update.
     */
    public final void updatePinStatus(long memoId, int isPin) {
        // isPin is widened to long because execute binds every value with bindLong.
        execute((SharedSQLiteStatement) pinUpdateAdapter, isPin, memoId);
    }

    public final void deleteMemo(long memoId) {
        // The id is the only value, for the single placeholder of the delete.
        execute((SharedSQLiteStatement) deleteAdapter, memoId);
    }

    public final void deleteAll() {
        // No values are bound, because this statement deletes every row.
        execute((SharedSQLiteStatement) deleteAllAdapter);
    }

    // Runs a shared statement with the given values bound from placeholder 1, in a transaction.
    private void execute(SharedSQLiteStatement shared, long... values) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the outer finally returns it even when
        // the update throws.
        final SupportSQLiteStatement _stmt = shared.acquire();
        // The values must match the statement's placeholders in count and order.
        for (int i = 0; i < values.length; i++) {
            _stmt.bindLong(i + 1, values[i]);
        }
        try {
            ((RoomDatabase) database).beginTransaction();
            try {
                // The change commits only if this returns; otherwise endTransaction rolls it back.
                _stmt.executeUpdateDelete();
                ((RoomDatabase) database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database).endTransaction();
            }
        } finally {
            shared.release(_stmt);
        }
    }
}
