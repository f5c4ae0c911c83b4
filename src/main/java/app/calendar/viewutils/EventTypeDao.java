package app.calendar.viewutils;

import android.database.Cursor;
import android.graphics.Typeface;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.g0_2;

import a0.StringJoinUtils;

import b0.SimplePool;

import com.example.easycalendar.models.EventType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import e7.Supplier;

import app.dispatch.DispatchTask;

import h7.SyncExecutor;
import h7.SyncHandlerHolder;

import i7.DatabaseHolder;

import j7.TimeoutHolder;

import k3.CallbackFactory;
import k3.ValueFactory;

import kd.Provider;

import app.database.DataEntity;

import na.IntegerRecord;

import app.dispatch2.EmojiMetadata;
import app.dispatch2.MetadataTrieNode;

import app.calendar.callbacks2.DependencyMap;

import q1.MetadataTable;
import q1.TableAccessor;

import q7.ResultListener;

import s9.RolloutParameter;
import s9.RolloutVariant;

import utils.CursorUtils;

import v4.TaskContinuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The four Object slots mean different things depending on which constructor built the instance.
 * Each method casts them to the types its own constructor stored. Calling a method on an instance
 * from another constructor fails with ClassCastException or NullPointerException.
 */
public final class EventTypeDao implements Supplier {
    public Object database;
    public Object insertionAdapter;
    public Object deletionAdapter;
    public Object updateAdapter;

    /**
     * Only kind 2 fills the slots. That setup puts a DependencyMap in insertionAdapter for
     * visitDependencies. Any other kind leaves all four slots null.
     */
    public EventTypeDao(int kind) {
        if (kind != 2) {
            return;
        }
        database = new SimplePool(10, 1);
        insertionAdapter = new DependencyMap();
        deletionAdapter = new ArrayList<>();
        updateAdapter = new HashSet<>();
    }

    /**
     * Stores the values exactly as given. buildIntegerRecord and buildRolloutParameter cast them
     * to their expected types.
     */
    public EventTypeDao(Object first, Object second, Object third, Object fourth) {
        database = first;
        insertionAdapter = second;
        deletionAdapter = third;
        updateAdapter = fourth;
    }

    /**
     * Room setup. updateTitle casts updateAdapter to SharedSQLiteStatement.
     */
    public EventTypeDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new ValueFactory(this, database, 7);
        deletionAdapter = new EventTypeDeletionAdapter(database);
        updateAdapter = new CallbackFactory(this, database, 1);
    }

    /**
     * Reads only the first matching row. Returns null when no event type has this id.
     */
    public final EventType getEventType(long eventTypeId) {
        final g0_2 _statement = g0_2.c(1, "SELECT * FROM event_types WHERE id = ?");
        int _argIndex = 1;
        _statement.l(_argIndex, eventTypeId);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = ViewBindingUtils.query((RoomDatabase) this.database, _statement);
        try {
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
                // A NULL id becomes a null Long rather than 0.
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
            // Runs even if reading a row throws, so neither the cursor nor the statement leaks.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows sorted by title ascending, or an empty list when the table is empty.
     */
    public final ArrayList<EventType> getAllEventTypes() {
        final g0_2 _statement = g0_2.c(0, "SELECT * FROM event_types ORDER BY title ASC");
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = ViewBindingUtils.query((RoomDatabase) this.database, _statement);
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
     * Inserts in its own transaction and returns the new row id. If the insert throws, the
     * transaction ends without being marked successful and is rolled back.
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
     * The title binds to placeholder 1 and the id to placeholder 2; this must match the order in
     * the shared UPDATE statement. The statement is released back even when the update fails.
     */
    public final void updateTitle(long eventTypeId, String title) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final DataEntity _stmt = ((SharedSQLiteStatement) updateAdapter).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, title);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, eventTypeId);
        try {
            ((RoomDatabase) database).beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                ((RoomDatabase) database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) updateAdapter).release(_stmt);
        }
    }

    /**
     * Serial task queue. The tail starts as an already-completed Task, so the first enqueued
     * callable can run at once.
     */
    public EventTypeDao(Executor executor) {
        insertionAdapter = Tasks.forResult(null);
        deletionAdapter = new Object();
        updateAdapter = new ThreadLocal<>();
        this.database = executor;
        executor.execute(new DispatchTask(this, 21));
    }

    public EventTypeDao(com.google.firebase.remoteconfig.internal.c_2 configClient,
            com.google.firebase.remoteconfig.internal.o_2 configHandler,
            ScheduledExecutorService scheduledExecutor) {
        // Concurrent set, safe to change from several threads.
        updateAdapter = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.database = configClient;
        insertionAdapter = configHandler;
        this.deletionAdapter = scheduledExecutor;
    }

    /**
     * Builds the codepoint array and lookup trie from metadata vector field 6. A field offset of 0
     * means the field is absent and counts as length 0.
     */
    public EventTypeDao(Typeface typeface, MetadataTable metadataTable) {
        this.updateAdapter = typeface;
        this.database = metadataTable;
        deletionAdapter = new MetadataTrieNode(1024);
        // Length of the metadata vector stored in field 6
        TableAccessor table = (MetadataTable) this.database;
        int listOffset = table.fieldOffset(6);
        int listLength;
        if (listOffset != 0) {
            int position = listOffset + table.position;
            // The vector is located relative to its reference. For example, position 108 holding
            // 20 puts the vector at 128, and the int there is its length.
            int vectorStart = table.buffer.getInt(position) + position;
            listLength = table.buffer.getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars are reserved per entry, so a supplementary codepoint's surrogate pair fits at
        // index*2.
        insertionAdapter = new char[listLength * 2];
        TableAccessor sameTable = (MetadataTable) this.database;
        int itemsOffset = sameTable.fieldOffset(6);
        int itemCount;
        if (itemsOffset != 0) {
            int position = itemsOffset + sameTable.position;
            int vectorStart = sameTable.buffer.getInt(position) + position;
            itemCount = sameTable.buffer.getInt(vectorStart);
        } else {
            itemCount = 0;
        }
        for (int index = 0; index < itemCount; index++) {
            EmojiMetadata metadata = new EmojiMetadata(this, index);
            TableAccessor item = metadata.getMetadataItem();
            // An entry without field 4 writes codepoint 0.
            int idOffset = item.fieldOffset(4);
            // Each entry's codepoint takes two chars of the array
            Character.toChars(idOffset != 0 ? item.buffer.getInt(idOffset + item.position) : 0, (char[]) insertionAdapter, index * 2);
            // Entries with no codepoints fail here before reaching the trie. put covers indexes 0
            // to length-1.
            com.bumptech.glide.c_2.e(metadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((MetadataTrieNode) deletionAdapter).put(metadata, 0, metadata.getCodepointsLength() - 1);
        }
    }

    public final IntegerRecord buildIntegerRecord() {
        // All four slots must hold Integer values.
        return new IntegerRecord((Integer) database, (Integer) insertionAdapter, (Integer) deletionAdapter, (Integer) updateAdapter);
    }

    public final RolloutParameter buildRolloutParameter() {
        String missing;
        // Collects every missing field before throwing. For example, a missing key and version
        // give "Missing required properties: parameterKey templateVersion".
        if ((RolloutVariant) database == null) {
            missing = " rolloutVariant";
        } else {
            missing = "";
        }
        if ((String) insertionAdapter == null) {
            missing = missing.concat(" parameterKey");
        }
        if ((String) deletionAdapter == null) {
            missing = StringJoinUtils.concat(missing, " parameterValue");
        }
        if ((Long) updateAdapter == null) {
            missing = StringJoinUtils.concat(missing, " templateVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new RolloutParameter((RolloutVariant) database, (String) insertionAdapter, (String) deletionAdapter, (Long) updateAdapter);
    }

    // Depth-first walk that appends each node after all of its dependencies
    public final void visitDependencies(Object node, ArrayList sorted, HashSet visiting) {
        // A node already in sorted returns at once, so shared dependencies appear only once.
        if (sorted.contains(node)) {
            return;
        }
        // A node still on the current path means the walk has looped back on itself.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList dependencies = (ArrayList) ((DependencyMap) insertionAdapter).get(node);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependencies(dependencies.get(i), sorted, visiting);
            }
        }
        // Leaves the current path before being appended, so later visits stop at the sorted check.
        visiting.remove(node);
        sorted.add(node);
    }

    public final Task enqueue(final Callable callable) {
        // The lock ensures two callers never chain onto the same tail.
        synchronized (deletionAdapter) {
            // Each callable runs only after the previous tail finishes. continueWith runs whether
            // that tail succeeded or failed.
            Task task = ((Task) insertionAdapter).continueWith((Executor) database, new TaskContinuation(this, callable, 21));
            // The tail is replaced by a continuation of the new task, so the next call queues
            // behind it.
            insertionAdapter = task.continueWith((Executor) database, new ResultListener(this, 6));
            return task;
        }
    }

    @Override
    public final Object get() {
        // Each Provider is resolved on every call, and a new SyncExecutor is returned each time.
        Executor executor = (Executor) ((Provider) database).get();
        DatabaseHolder databaseHolder = (DatabaseHolder) ((Provider) insertionAdapter).get();
        SyncHandlerHolder syncHandlerHolder = (SyncHandlerHolder) ((Provider) deletionAdapter).get();
        TimeoutHolder timeoutHolder = (TimeoutHolder) ((Provider) updateAdapter).get();
        return new SyncExecutor(executor, databaseHolder, syncHandlerHolder, timeoutHolder);
    }

    /**
     * Same as enqueue, but the queue also waits for the Task the callable returns.
     */
    public final Task enqueueWithTask(final Callable callable) {
        synchronized (deletionAdapter) {
            Task task = ((Task) insertionAdapter).continueWithTask((Executor) database, new TaskContinuation(this, callable, 21));
            insertionAdapter = task.continueWith((Executor) database, new ResultListener(this, 6));
            return task;
        }
    }

}
