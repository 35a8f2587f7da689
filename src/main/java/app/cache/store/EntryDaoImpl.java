/*
 * Room data access for ActivityRef rows, each with a string key, a value, a state and three
 * timestamps. The constructor builds three statement adapters (insert, delete and update) that
 * bind entity fields to SQL placeholders by position. Each write method wraps one adapter call in
 * a database transaction and commits only when that call returns normally. Reads acquire a pooled
 * query, map the cursor back into an ActivityRef, and close the cursor and release the query in
 * finally. The two insert-and-return methods run the inherited CacheDao logic inside a
 * transaction, reaching super through static helpers.
 */
package app.cache.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Collections;
import java.util.List;

import app.util.text.codec.strings.StringDecoder;

public final class EntryDaoImpl extends CacheDao {
    private final RoomDatabase database;

    /**
     * Binds six positional parameters in the order key, value, state, createdAt, expiresAt,
     * accessedAt, and the insert statement's placeholders must follow that order.
     */
    private final EntityInsertionAdapter<ActivityRef> insertionAdapter;

    /**
     * Binds only the key at position 1, so the statement must identify rows by key alone.
     */
    private final EntityDeletionOrUpdateAdapter<ActivityRef> deletionAdapter;

    /**
     * Binds the same six values as the insert adapter and then the key again at position 7, so the
     * statement needs seven placeholders with the key both first and last.
     */
    private final EntityDeletionOrUpdateAdapter<ActivityRef> updateAdapter;

    public EntryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ActivityRef>(database) {
            @Override
            public String createQuery() {
                return (StringDecoder.decode(new byte[]{}, 238));
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityRef entry) {
                // Null strings go through bindNull because bindString rejects null; the numeric
                // fields are primitives and are bound directly with bindLong.
                if (entry.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entry.getKey());
                }
                if (entry.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entry.getValue());
                }
                stmt.bindLong(3, entry.getState());
                stmt.bindLong(4, entry.getCreatedAt());
                stmt.bindLong(5, entry.getExpiresAt());
                stmt.bindLong(6, entry.getAccessedAt());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ActivityRef>(database) {
            @Override
            public String createQuery() {
                return (StringDecoder.decode(new byte[]{}, 215));
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityRef entry) {
                if (entry.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entry.getKey());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ActivityRef>(database) {
            @Override
            public String createQuery() {
                return (StringDecoder.decode(new byte[]{}, 110));
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityRef entry) {
                if (entry.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entry.getKey());
                }
                if (entry.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entry.getValue());
                }
                stmt.bindLong(3, entry.getState());
                stmt.bindLong(4, entry.getCreatedAt());
                stmt.bindLong(5, entry.getExpiresAt());
                stmt.bindLong(6, entry.getAccessedAt());
                // Position 7 repeats the key from the same entity, with the same null handling as
                // position 1.
                if (entry.getKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entry.getKey());
                }
            }
        };
    }

    // Runs the superclass implementation; used inside this DAO's transaction.
    public static ActivityRef insertAndReturnViaSuper(EntryDaoImpl dao, ActivityRef entry) {
        return dao.superInsertAndReturn(entry);
    }

    /**
     * Returns an empty list because no type converters are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the superclass implementation; used inside this DAO's transaction.
    public static List insertAllAndReturnViaSuper(EntryDaoImpl dao, List entries) {
        return dao.superInsertAllAndReturn(entries);
    }

    @Override
    public int updateAll(List<ActivityRef> entries) {
        // handleMultiple runs the statement once per entity and returns the summed count of
        // changed rows, so two entities of which only one matches a row give 1.
        int _total = 0;
        // Room's guard against calling this blocking method from inside a suspending transaction
        // on another thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _total +=
                    this.updateAdapter.handleMultiple(entries);
            // If the adapter throws, this line is skipped and endTransaction rolls the changes
            // back.
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(ActivityRef data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ActivityRef insertAndReturn(ActivityRef entry) {
        // Runs the inherited insert-and-return logic in one transaction, so any writes it makes
        // through this DAO commit or roll back together; the nested begin/end pairs of the inner
        // write methods join this outer transaction.
        ActivityRef _result;
        this.database.beginTransaction();
        try {
            _result = insertAndReturnViaSuper(this, entry);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ActivityRef findByKey(String key) {
        StringDecoder.decode(new byte[]{}, 222);
        // The query declares one argument, and a null key is bound as NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(NativeStringDecoder.decodeString(new byte[]{}, 134), 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        // Passing false returns the live cursor rather than an in-memory copy, so it must be
        // closed in finally.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is looked up by name, and the lookup throws
            // IllegalArgumentException if the result lacks that column.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, (NativeStringDecoder.decodeString(new byte[]{}, 215)));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, (StringDecoder.decode(new byte[]{}, 70)));
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, (NativeStringDecoder.decodeString(new byte[]{}, 222)));
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, (StringDecoder.decode(new byte[]{}, 124)));
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, (StringDecoder.decode(new byte[]{}, 74)));
            final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, (StringDecoder.decode(new byte[]{}, 82)));
            final ActivityRef _result;
            // Only the first row is read, so further matching rows are ignored, and an empty
            // result yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpState;
                // The numeric fields are primitives, so unlike key and value they are read without
                // an isNull check.
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpExpiresAt;
                _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
                final long _tmpAccessedAt;
                _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                _result = new ActivityRef(_tmpKey, _tmpValue, _tmpState, _tmpCreatedAt, _tmpExpiresAt, _tmpAccessedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released back to Room's shared pool even when
            // mapping throws, and the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int delete(ActivityRef entry) {
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is 0 when no row matched.
            _total +=
                    this.deletionAdapter.handle(entry);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ActivityRef entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        NativeStringDecoder.decodeString(new byte[]{}, 9);
        final String _sql_1 = NativeStringDecoder.decodeString(new byte[]{}, 223);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // Reads the first column of the single result row, and an empty cursor gives 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityRef> insertAllAndReturn(List<ActivityRef> entries) {
        List<ActivityRef> _result;
        // The same transactional wrapper as insertAndReturn, applied to the inherited list
        // version.
        this.database.beginTransaction();
        try {
            _result = insertAllAndReturnViaSuper(this, entries);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<ActivityRef> data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The list overload inserts each entity in turn with one compiled statement, and
            // inside this transaction either all of them commit or none do if one fails.
            this.insertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A private bridge that lets the static helper above call the inherited implementation, which
     * the override would otherwise hide.
     */
    private ActivityRef superInsertAndReturn(ActivityRef entry) {
        return super.insertAndReturn(entry);
    }

    private List superInsertAllAndReturn(List entries) {
        return super.insertAllAndReturn(entries);
    }
}
