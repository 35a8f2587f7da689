package com.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.dao.KnowledgeDao
import app.db.model.KnowledgeEntity

/**
 * The tips database, copied from the raw resource on first open (see app.tips.db.DatabaseHolder).
 */
@Database(entities = [KnowledgeEntity::class], version = 1, exportSchema = false)
abstract class TipDatabase : RoomDatabase() {

    abstract fun getTipDao(): KnowledgeDao

    companion object {
        @JvmStatic
        var instance: TipDatabase? = null
    }
}
