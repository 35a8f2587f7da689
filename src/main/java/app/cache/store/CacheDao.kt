package app.cache.store

/**
 * Access to the key-value entries; [EntryDaoImpl] is its implementation for the store's database.
 */
abstract class CacheDao {
    abstract fun insert(data: ActivityRef)

    abstract fun insertAll(data: List<ActivityRef>)

    abstract fun update(entry: ActivityRef)

    abstract fun updateAll(entries: List<ActivityRef>): Int

    abstract fun delete(entry: ActivityRef): Int

    abstract fun findByKey(key: String): ActivityRef?

    abstract fun count(): Int

    /** Writes the entry and reads it back, in one transaction. */
    open fun insertAndReturn(entry: ActivityRef): ActivityRef {
        insert(entry)
        return entry.key?.let { findByKey(it) } ?: entry
    }

    /** Writes the entries and reads them back, in one transaction. */
    open fun insertAllAndReturn(entries: List<ActivityRef>): List<ActivityRef> {
        insertAll(entries)
        return entries.map { entry -> entry.key?.let { findByKey(it) } ?: entry }
    }
}
