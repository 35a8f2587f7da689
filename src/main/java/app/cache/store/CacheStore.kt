/*
 * A process-wide key-value store over a Room database that can be used synchronously, through
 * RxCache on the RxJava io scheduler, or through SuspendCache on Dispatchers.IO. The database, its
 * DAO and Gson are each created lazily on first use. Each typed put goes through put, which builds
 * a fresh ActivityRef, stores the value as text and stamps its times before inserting it. Each
 * typed get reads the row by key and parses its text, falling back to a default. Both wrapper
 * classes call the object's own methods, so all three paths share one DAO.
 */
package app.cache.store

import android.content.Context
import androidx.room.Room
import app.common.codec.StringDecoder
import app.di.provider.AppResources
import com.google.gson.Gson
import com.app.database.KvDatabase
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

/**
 * 基于 Room 的键值存储，提供同步、Rx 与协程三种访问方式
 */
object CacheStore {

    @JvmStatic
    val instance: CacheStore
        get() = this

    @JvmField
    val CACHE_TAG = NativeStringDecoder.decodeString(byteArrayOf(
    ), 107)

    private val context: Context
        get() = AppResources.getApplication()

    private val database by lazy {
        // The database is built on the first kvDao access. Multi-instance invalidation lets Room
        // tell instances of this database in other processes about changes. CacheMigration is
        // registered so that an older database file can be upgraded when it is opened.
        Room.databaseBuilder(
            context,
            KvDatabase::class.java,
            StringDecoder.decode(byteArrayOf(
            ), 148)
        )
            .enableMultiInstanceInvalidation()
            .addMigrations(CacheMigration())
            .build()
    }

    private val kvDao by lazy { database.kvDao() }

    fun getDao(): CacheDao = kvDao

    private val gson: Gson by lazy { Gson() }

    val rxCache by lazy { RxCache() }

    fun getRxView(): RxCache = rxCache

    val suspendCache by lazy { SuspendCache() }

    class RxCache {
        private val scheduler: Scheduler
            get() = Schedulers.io()

        /**
         * Nothing runs until subscription, and the block then runs on the io scheduler. An
         * exception from the block becomes the Single's error. T is non-null because a Single
         * cannot emit null.
         */
        private fun <T : Any> io(block: () -> T): Single<T> = Single.fromCallable(block).subscribeOn(scheduler)

        fun getEntryRx(key: String): Maybe<ActivityRef> {
            // A Maybe is used so that a missing key completes empty instead of failing. The
            // disposal check keeps a subscriber that left during the lookup from being signalled.
            return Maybe.create { emitter ->
                val entry = getEntry(key)
                if (!emitter.isDisposed) {
                    if (entry != null) emitter.onSuccess(entry) else emitter.onComplete()
                }
            }
                .subscribeOn(scheduler)
        }

        fun putStringRx(key: String, value: String): Single<ActivityRef> = io { putString(key, value) }

        fun getStringRx(key: String): Single<String> = io { getString(key) }

        fun getBooleanRx(key: String, defaultValue: Boolean = false): Single<Boolean> = io { getBoolean(key, defaultValue) }

        fun putBooleanRx(key: String, value: Boolean): Single<ActivityRef> = io { putBoolean(key, value) }

        fun getIntRx(key: String, defaultValue: Int = 0): Single<Int> = io { getInt(key, defaultValue) }

        fun getLongRx(key: String, defaultValue: Long = 0L): Single<Long> = io { getLong(key, defaultValue) }

        fun putObjectRx(key: String, value: Any): Single<ActivityRef> = io { putObject(key, value) }

        fun putLongRx(key: String, value: Long): Single<ActivityRef> = io { putLong(key, value) }

        fun putIntRx(key: String, value: Int): Single<ActivityRef> = io { putInt(key, value) }

        /**
         * Emits true only when the DAO reports at least one deleted row.
         */
        fun delete(key: String): Single<Boolean> = io { CacheStore.delete(key) }
    }

    class SuspendCache {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        private val job: CompletableJob = Job()
        private val context: CoroutineContext = dispatcher + job
        private val scope = CoroutineScope(context)

        /**
         * Each suspend call moves the blocking DAO work onto the IO dispatcher and resumes the
         * caller with the result.
         */
        suspend fun putStringSuspend(key: String, value: String): ActivityRef =
            withContext(context) { putString(key, value) }

        suspend fun getEntrySuspend(key: String): ActivityRef? =
            withContext(context) { getEntry(key) }

        suspend fun getStringSuspend(key: String): String =
            withContext(context) { getString(key) }

        suspend fun getBooleanSuspend(key: String, defaultValue: Boolean = false): Boolean =
            withContext(context) { getBoolean(key, defaultValue) }

        suspend fun putLongSuspend(key: String, value: Long): ActivityRef =
            withContext(context) { putLong(key, value) }

        suspend fun getIntSuspend(key: String, defaultValue: Int = 0): Int =
            withContext(context) { getInt(key, defaultValue) }

        suspend fun getLongSuspend(key: String, defaultValue: Long = 0L): Long =
            withContext(context) { getLong(key, defaultValue) }

        suspend fun putIntSuspend(key: String, value: Int): ActivityRef =
            withContext(context) { putInt(key, value) }

        suspend fun putBooleanSuspend(key: String, value: Boolean): ActivityRef =
            withContext(context) { putBoolean(key, value) }

        suspend fun putObjectSuspend(key: String, value: Any): ActivityRef =
            withContext(context) { putObject(key, value) }

        suspend fun delete(key: String): Boolean =
            withContext(context) { CacheStore.delete(key) }
    }

    @JvmStatic
    fun hexDigest(key: String): String {
        // The hash is packed big-endian into four bytes, so the digest is always 8 hex characters.
        // For example, "a" hashes to 97, giving bytes 00 00 00 61 and "00000061". Keys with equal
        // hashes share a digest.
        val hashCode = key.hashCode()
        val bytes = byteArrayOf(
            (hashCode shr 24).toByte(),
            (hashCode shr 16).toByte(),
            (hashCode shr 8).toByte(),
            hashCode.toByte()
        )
        return bytes.toByteString().hex()
    }

    @JvmStatic
    fun buildKey(key: String, userId: String, scope: String? = null): String {
        // For example, ("token", "42") gives "token:42", and adding scope "home" gives
        // "token:42:home". A null or empty scope adds nothing.
        return if (scope.isNullOrEmpty()) "$key:$userId" else "$key:$userId:$scope"
    }

    fun getEntry(key: String): ActivityRef? {
        return kvDao.findByKey(key)
    }

    // Writes a new entry for the key, its value set by set, stamped with the time now.
    private inline fun put(key: String, set: ActivityRef.() -> Unit): ActivityRef {
        // state and expiresAt keep their constructor defaults of 0. The value is set before
        // stamping, and a single clock reading is used so the created and accessed times match.
        // The entry written is returned, not a re-read copy.
        val entry = ActivityRef(key)
        val now = System.currentTimeMillis()
        entry.set()
        entry.createTime = now
        entry.updateTime = now
        kvDao.insert(entry)
        return entry
    }

    fun getString(key: String): String {
        // A missing row and a stored null value both give "".
        return kvDao.findByKey(key)?.stringValue ?: ""
    }

    fun putString(key: String, value: String): ActivityRef = put(key) { stringValue = value }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" or "1" return
        // defaultValue.
        return kvDao.findByKey(key)?.booleanValue ?: defaultValue
    }

    fun putBoolean(key: String, value: Boolean): ActivityRef = put(key) { booleanValue = value }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        // "12" gives 12, but "12.5" or text outside the Int range, such as "3000000000", gives
        // defaultValue.
        return kvDao.findByKey(key)?.intValue ?: defaultValue
    }

    fun putInt(key: String, value: Int): ActivityRef = put(key) { intValue = value }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return kvDao.findByKey(key)?.longValue ?: defaultValue
    }

    fun putLong(key: String, value: Long): ActivityRef = put(key) { longValue = value }

    fun putObject(key: String, value: Any): ActivityRef {
        // Text is stored as-is without JSON quotes, so putObject(k, "hi") lets getString return
        // hi. Any other value becomes Gson JSON, for example mapOf("a" to 1) is stored as {"a":1}.
        val json = if (value is CharSequence) value.toString() else gson.toJson(value)
        return putString(key, json)
    }

    fun delete(key: String): Boolean {
        // Only the key is filled in. The result is true when the DAO reports a deleted row count
        // above zero.
        val entry = ActivityRef(key)
        return kvDao.delete(entry) > 0
    }
}
