package app.calendar.viewutils;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.v1_2;
import androidx.fragment.app.y0_2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.g0_2;

import a0.StringJoinUtils;

import com.example.easycalendar.models.MemoModel;

import k3.ValueFactory;

import k4.DatabaseHandle;

import la.AuthToken;
import la.RegistrationResponse;
import la.ResponseCode;

import s9.AppInfo;
import s9.ExceptionData;
import s9.ExecutionData;
import s9.FrameData;
import s9.SignalInfo;
import s9.StackTraceData;

import utils.CursorUtils;

import u3.EntityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The five Object slots are interpreted according to the constructor used. Each method casts them
 * to the types that constructor stored, so mixing them throws ClassCastException.
 */
public final class MemoDao implements androidx.core.os.d_2 {
    public Object database;
    public Object insertionAdapter;
    public Object pinUpdateAdapter;
    public Object deleteAdapter;
    public Object deleteAllAdapter;

    public MemoDao(DatabaseHandle handle, EntityAdapter first, EntityAdapter second, EntityAdapter third, EntityAdapter fourth) {
        this.database = handle;
        this.insertionAdapter = first;
        this.pinUpdateAdapter = second;
        this.deleteAdapter = third;
        this.deleteAllAdapter = fourth;
    }

    /**
     * Variants 0, 1 and 2 map to pin update, delete by id and delete all.
     */
    public MemoDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ValueFactory(this, database, 9);
        this.pinUpdateAdapter = new MemoUpdateQuery(database, 0);
        this.deleteAdapter = new MemoUpdateQuery(database, 1);
        this.deleteAllAdapter = new MemoUpdateQuery(database, 2);
    }

    /**
     * Holds the state that onCancel uses to end a view animation.
     */
    public MemoDao(View view, ViewGroup container, androidx.fragment.app.j_2 signal, androidx.fragment.app.m_2 animationInfo, v1_2 operation) {
        this.deleteAllAdapter = animationInfo;
        this.database = view;
        this.insertionAdapter = container;
        this.pinUpdateAdapter = signal;
        this.deleteAdapter = operation;
    }

    public final RegistrationResponse buildResponse() {
        // No null checks: every slot is passed through as is.
        return new RegistrationResponse((String) database, (String) insertionAdapter, (String) pinUpdateAdapter, (AuthToken) deleteAdapter, (ResponseCode) deleteAllAdapter);
    }

    public final ExecutionData buildExecution() {
        String missing;
        // Only signal and binaries are required. If both are missing the message ends " signal
        // binaries".
        if ((SignalInfo) deleteAdapter == null) {
            missing = " signal";
        } else {
            missing = "";
        }
        if ((List) deleteAllAdapter == null) {
            missing = missing.concat(" binaries");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ExecutionData((List) database, (StackTraceData) insertionAdapter, (AppInfo) pinUpdateAdapter, (SignalInfo) deleteAdapter, (List) deleteAllAdapter);
    }

    public final ExceptionData buildException() {
        String missing;
        // type, frames and overflowCount are required. insertionAdapter and deleteAdapter may be
        // null.
        if ((String) database == null) {
            missing = " type";
        } else {
            missing = "";
        }
        if ((List) pinUpdateAdapter == null) {
            missing = missing.concat(" frames");
        }
        if ((Integer) deleteAllAdapter == null) {
            missing = StringJoinUtils.concat(missing, " overflowCount");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ExceptionData((String) database, (String) insertionAdapter, (List) pinUpdateAdapter, (StackTraceData) deleteAdapter, (Integer) deleteAllAdapter);
    }

    public final FrameData buildFrame() {
        String missing;
        // pc, symbol, offset and importance are required. pinUpdateAdapter may be null.
        if ((Long) database == null) {
            missing = " pc";
        } else {
            missing = "";
        }
        if ((String) insertionAdapter == null) {
            missing = missing.concat(" symbol");
        }
        if ((Long) deleteAdapter == null) {
            missing = StringJoinUtils.concat(missing, " offset");
        }
        if ((Integer) deleteAllAdapter == null) {
            missing = StringJoinUtils.concat(missing, " importance");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new FrameData((Long) database, (String) insertionAdapter, (String) pinUpdateAdapter, (Long) deleteAdapter, (Integer) deleteAllAdapter);
    }

    /**
     * Inserts in a transaction that rolls back if the insert throws. The new row id is discarded.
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
        // Newest first by descending id. Returns an empty list when there are no memos.
        final g0_2 _statement = g0_2.c(0, "SELECT * FROM my_memos ORDER BY id DESC");
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final Cursor _cursor = ViewBindingUtils.query((RoomDatabase) this.database, _statement);
        try {
            final int _cursorIndexOfId = CursorUtils.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtils.getColumnIndex(_cursor, "body");
            final int _cursorIndexOfIsPin = CursorUtils.getColumnIndex(_cursor, "isPin");
            final int _cursorIndexOfCreated = CursorUtils.getColumnIndex(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtils.getColumnIndex(_cursor, "modified");
            final ArrayList<MemoModel> _result = new ArrayList<MemoModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MemoModel _item;
                final Long _tmpId;
                // A NULL id becomes a null Long rather than 0.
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

    /**
     * The animation is cleared before the container's view transition is ended, and only then is
     * the signal notified.
     */
    @Override
    public final void onCancel() {
        ((View) database).clearAnimation();
        ((ViewGroup) insertionAdapter).endViewTransition((View) database);
        ((androidx.fragment.app.j_2) pinUpdateAdapter).a();
        if (y0_2.G(2)) {
            Objects.toString((v1_2) deleteAdapter);
        }
    }
}
