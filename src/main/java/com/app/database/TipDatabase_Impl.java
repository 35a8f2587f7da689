/*
 * Room database implementation that wires one DAO to an SQLite open helper and keeps the stored
 * schema in line with what the code expects. createOpenHelper hands Room an OpenHelperDelegate,
 * and Room calls it back to create or drop tables, validate the schema, and run migration hooks.
 * Lifecycle events are forwarded to the registered callbacks in mCallbacks. onOpen stores the live
 * database in mDatabase before anything else runs. The DAO is built lazily once and shared, and
 * clearAllTables empties data inside a transaction.
 */
package com.app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vg.nativecodec.NativeStringDecoder;
import app.core.text.codec.strings.StringDecoder;

import app.db.dao.KnowledgeDao;
import app.db.dao.KnowledgeDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TipDatabase_Impl extends TipDatabase {
    /**
     * Volatile so that a DAO published by one thread under the lock is seen fully built by threads
     * that read it without locking.
     */
    private volatile KnowledgeDao _tipDao;

    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version passed here is the schema version Room compares against the stored one to
         * decide whether migration is needed.
         */
        OpenHelperDelegate(int i) {
            super(i);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Each statement comes from a decoder call and runs in order, so later statements may
            // depend on earlier ones.
            supportSQLiteDatabase.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 161));
            supportSQLiteDatabase.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 54));
            supportSQLiteDatabase.execSQL(StringDecoder.decodeString(new byte[]{}, 233));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL(StringDecoder.decodeString(new byte[]{}, 193));
            // Callbacks get onDestructiveMigration only after the drop statement has run, so they
            // see the emptied database.
            if (TipDatabase_Impl.this.mCallbacks != null) {
                int size = TipDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) TipDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            if (TipDatabase_Impl.this.mCallbacks != null) {
                int size = TipDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) TipDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The database and invalidation tracker are set up before any callback's onOpen runs,
            // so callbacks can already query and observe tables.
            TipDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
            TipDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
            if (TipDatabase_Impl.this.mCallbacks != null) {
                int size = TipDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) TipDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Room's FTS sync triggers are removed before migrations run; onPostMigrate adds
            // nothing back.
            DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Capacity 4 matches the four columns put below; only the fourth has primary-key
            // position 1, and the others use 0, meaning they are not in the key.
            HashMap hashMap = new HashMap(4);
            hashMap.put(StringDecoder.decodeString(new byte[]{}, 136), new TableInfo.Column(StringDecoder.decodeString(new byte[]{}, 143), StringDecoder.decodeString(new byte[]{}, 187), true, 0, null, 1));
            hashMap.put(StringDecoder.decodeString(new byte[]{}, 20), new TableInfo.Column(StringDecoder.decodeString(new byte[]{}, 15), StringDecoder.decodeString(new byte[]{}, 64), true, 0, null, 1));
            hashMap.put(StringDecoder.decodeString(new byte[]{}, 148), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 30), NativeStringDecoder.decodeString(new byte[]{}, 23), true, 0, null, 1));
            hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 91), new TableInfo.Column(NativeStringDecoder.decodeString(new byte[]{}, 62), NativeStringDecoder.decodeString(new byte[]{}, 131), true, 1, null, 1));
            // The two empty sets mean the expected table has no foreign keys and no indices, so
            // any such item in the real table makes equals fail.
            TableInfo tableInfo = new TableInfo(StringDecoder.decodeString(new byte[]{}, 99), hashMap, new HashSet(0), new HashSet(0));
            TableInfo read = TableInfo.read(supportSQLiteDatabase, NativeStringDecoder.decodeString(new byte[]{}, 47));
            if (tableInfo.equals(read)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // On mismatch the message joins the expected TableInfo and the one read, so both
            // schemas show in the error.
            return new RoomOpenHelper.ValidationResult(false, NativeStringDecoder.decodeString(new byte[]{}, 217) + tableInfo + StringDecoder.decodeString(new byte[]{}, 191) + read);
        }
    }

    @Override
    public KnowledgeDao getTipDao() {
        KnowledgeDao knowledgeDao;
        // The first check skips locking once the DAO exists, and the second check inside the lock
        // stops two racing threads from each creating one.
        if (this._tipDao != null) {
            return this._tipDao;
        }
        synchronized (this) {
            if (this._tipDao == null) {
                this._tipDao = new KnowledgeDaoImpl(this);
            }
            knowledgeDao = this._tipDao;
        }
        return knowledgeDao;
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two decoded strings fill RoomOpenHelper's identity-hash and legacy-hash arguments,
        // which it checks against the hash stored in the database when opening.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(1), NativeStringDecoder.decodeString(new byte[]{}, 158), NativeStringDecoder.decodeString(new byte[]{}, 18))).build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no views to track; only the single named table is
        // observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decodeString(new byte[]{}, 184));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws when called on the main thread, before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decodeString(new byte[]{}, 19));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // On failure the transaction is ended without being marked successful, so it rolls
            // back before the follow-up statements run and the error is rethrown.
            super.endTransaction();
            writableDatabase.query(NativeStringDecoder.decodeString(new byte[]{}, 163)).close();
            // The follow-up statement runs only when no enclosing transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(NativeStringDecoder.decodeString(new byte[]{}, 119));
            }
            throw e;
        }
        super.endTransaction();
        writableDatabase.query(StringDecoder.decodeString(new byte[]{}, 206)).close();
        if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL(StringDecoder.decodeString(new byte[]{}, 40));
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO maps to the converter classes it needs; an empty list means this DAO requires
        // none.
        hashMap.put(KnowledgeDao.class, Collections.emptyList());
        return hashMap;
    }
}
