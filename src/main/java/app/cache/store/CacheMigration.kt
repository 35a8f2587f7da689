/*
 * Room migration from schema version 1 to 2 that runs a single SQL statement decoded at run time.
 */
package app.cache.store

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.support.strings.StringDecoder

class CacheMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(StringDecoder.decode(byteArrayOf(), 106))
    }

}
