/*
 * Room DAO implementation. findByTitleAndType binds title and type into a pooled query, reads each
 * cursor row into a KnowledgeEntity, and always closes the cursor and releases the statement. The
 * constructor keeps the database in __db for that query.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.db.model.KnowledgeEntity;

public final class KnowledgeDaoImpl implements KnowledgeDao {
    public final RoomDatabase __db;

    public KnowledgeDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The insertion adapter is created but not kept
        new EntityInsertionAdapter<KnowledgeEntity>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decodeString(new byte[]{}, 101);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KnowledgeEntity value) {
                if (value.title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.title);
                }
                if (value.content == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.content);
                }
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.rowId);
            }
        };
    }

    @Override
    public List<KnowledgeEntity> findByTitleAndType(int type, String title) {
        NativeStringDecoder.decodeString(new byte[]{}, 42);
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decodeString(new byte[]{}, 144), 2);
        // Title goes to placeholder 1 and type to placeholder 2. This follows the order the
        // placeholders appear in the interface's query, not the method's parameter order (type,
        // title).
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        _statement.bindLong(2, type);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks that column.
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeString(new byte[]{}, 153));
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, NativeStringDecoder.decodeString(new byte[]{}, 250));
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeString(new byte[]{}, 61));
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decodeString(new byte[]{}, 236));
            List<KnowledgeEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable text columns are checked with isNull before reading. rowId is assigned
                // after construction because the constructor takes only title, content and type.
                KnowledgeEntity _item = new KnowledgeEntity((_cursor.isNull( _cursorIndexOfTitle)) ? null : _cursor.getString(_cursorIndexOfTitle), (_cursor.isNull(_cursorIndexOfContent)) ? null : _cursor.getString(_cursorIndexOfContent), _cursor.getInt(_cursorIndexOfType));
                _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws. The released statement returns to Room's pool and
            // must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }
}
