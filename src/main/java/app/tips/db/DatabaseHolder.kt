/*
 * Lazily provides the tip DAO. It reuses a database already stored in TipDatabase.instance, or
 * else builds one from a raw resource stream and stores it there for later callers.
 */
package app.tips.db

import androidx.room.Room
import app.core2.FragmentUtils
import app.raw.RawResourceProvider
import com.app.database.TipDatabase
import com.vg.nativecodec.NativeStringDecoder

object DatabaseHolder {

    // Opens the prepopulated tip database once and hands out its DAO
    @JvmField
    val database = lazy {
        val context = FragmentUtils.getApplication()
        var db = TipDatabase.instance
        if (db == null) {
            // Main-thread queries are permitted, and a version change with no migration recreates
            // the database instead of throwing.
            db = Room.databaseBuilder(
                context.applicationContext,
                TipDatabase::class.java,
                NativeStringDecoder.decode(byteArrayOf(), 127)
            ).allowMainThreadQueries()
                .createFromInputStream(RawResourceProvider.INSTANCE)
                .fallbackToDestructiveMigration()
                .build()
            TipDatabase.instance = db
        }
        db.getTipDao()
    }
}
