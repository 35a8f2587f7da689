package com.app.database

import androidx.room.RoomDatabase
import app.cache.store.CacheDao

/**
 * The key-value store's database ([app.cache.store.CacheStore]), version 2 after
 * [app.cache.store.CacheMigration].
 */
abstract class KvDatabase : RoomDatabase() {
    abstract fun kvDao(): CacheDao
}
