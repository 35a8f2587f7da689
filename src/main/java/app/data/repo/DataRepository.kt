/*
 * Holds one process-wide repository that loads user, session, profile and history data through a
 * lazily created DataApi and publishes user, profile and session responses through LiveData. Each
 * refresh method tries a direct fetch unless forced, then falls back to a cached or remote source
 * and saves what it found. It then posts the chosen response, keeping an earlier value when the
 * new one is unknown. The user and session refreshes share one pattern. They record a timestamped
 * result of the cache check, and they make a timed fetch only when neither the cache nor the
 * current value is usable and a 30-minute delay has passed. Outcomes are logged, and failures and
 * fallbacks are sent to analytics.
 */
package app.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.recents.analytics.AnalyticsTracker
import app.config.remote3.AppSettings
import app.config.remote3.ConfigPayload
import app.config.remote3.HistoryItem
import app.config.remote3.PartContext
import app.net.event.ApiResponse
import app.log2.JsonLogger
import app.session.tasks.gate.SyncConfig
import app.session.tasks.gate.SyncScheduler
import app.session.tasks.gate.TimedResult
import app.timesync.DelayProvider
import app.prefs.store.PrefsKt.putLong
import app.strings.codec.text.impl.StringDecoder
import app.strings.concat.impl.StringConcat
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.TimeUnit

/**
 * Repository that keeps user, profile, session and history data.
 * Observable data for UI binding.
 */
class DataRepository private constructor() {

    //
    // Lazily created data source.
    //
    private val apiLazy = lazy { DataApi() }
    /**
     * DataApi is built on the first read of api, so creating the repository does no data-source
     * work; the default lazy is synchronized, so concurrent first reads share one instance.
     */
    private val api get() = apiLazy.value

    //
    // Live data wrappers for UI observers.
    //
    private val mutableUser = MutableLiveData<ApiResponse<PartContext>>()
    /**
     * Callers observe these read-only views, while only this class writes to the mutable holders
     * behind them.
     */
    val user: LiveData<ApiResponse<PartContext>> = mutableUser

    private val mutableProfile = MutableLiveData<ApiResponse<AppSettings>>()
    val profile: LiveData<ApiResponse<AppSettings>> = mutableProfile

    private val mutableSession = MutableLiveData<ApiResponse<ConfigPayload>>()
    val session: LiveData<ApiResponse<ConfigPayload>> = mutableSession

    private val mutableHistory = MutableLiveData<ApiResponse<HistoryItem>>()
    val history: LiveData<ApiResponse<HistoryItem>> = mutableHistory

    //
    // Current values with null safety.
    //
    val userValue get() = mutableUser.value
    val mutableProfileValue get() = mutableProfile.value
    val mutableSessionValue get() = mutableSession.value
    val historyValue get() = mutableHistory.value

    @get:JvmName("currentUserOrNull")
    val currentUser get() = userValue?.data
    /**
     * Asked from the data source on each read, not stored here.
     */
    val refreshInterval get() = api.getCacheAgeMillis()
    val currentProfile get() = mutableProfileValue?.data
    val currentSession get() = mutableSessionValue?.data
    val historyItem get() = historyValue?.data

    /**
     * Null when the latest result is missing or carries no data.
     */
    suspend fun fetchUser(): HistoryItem? = api.fetchLatestResult()?.data
    /**
     * The !! throws NullPointerException when the cached result has no data, so callers get an
     * exception rather than null.
     */
    suspend fun fetchHistory(): HistoryItem = api.fetchCachedResult().data!!
    suspend fun saveHistory(items: List<Any>): Boolean {
        JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 105),
            StringDecoder.decode(byteArrayOf(), 141))
        api.mergeEntries(items)

        // The outcome of mergeEntries is not inspected; true is returned once it completes without
        // throwing.
        return true
    }

    //
    // Fetch the most up-to-date user record.
    //
    suspend fun refreshUser(forceRefresh: Boolean = false): Boolean {
        JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 208),
            StringConcat.appendBool(byteArrayOf(), 255, StringBuilder(), forceRefresh))
        // Three slots keep each source's response apart so the selection below can rank them; a
        // slot stays null when its source was not tried.
        var fetched: ApiResponse<PartContext>? = null
        var cachedResult: ApiResponse<PartContext>? = null
        var timedResult: ApiResponse<PartContext>? = null
        // forceRefresh skips the direct fetch, so the cache path always runs.
        if (!forceRefresh) {
            fetched = api.fetchTimedEntryBy()
            JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 161),
                NativeStringDecoder.decode(byteArrayOf(), 96) + fetched)
        }
        // If the fetch was skipped or failed (null or Unknown), try the persistent cache next
        if (fetched == null || fetched.isUnknown) {
            // The cached response is used as non-null, so once this path runs cachedResult is set
            // and the final else branch of the selection cannot yield null.
            val cached = api.fetchCachedEntry()
            cachedResult = cached
            val cacheChecked = !cached.isUnknown
            // Record that we checked the cache (timestamp and flag)
            SyncConfig.record(TimedResult(System.currentTimeMillis(), cacheChecked))
            // A usable cache response is written back through saveEntry; the save outcome is only
            // logged and does not change which response is chosen.
            if (cacheChecked) {
                val saved = api.saveEntry(cached)
                JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 130),
                    StringConcat.appendBool(byteArrayOf(), 87, StringBuilder(), saved))
            } else {
                // When the cache is unknown but a known user is already posted, no timed fetch is
                // made and that earlier value stays, since an unknown result will not replace it
                // below.
                val current = userValue
                if (current != null && !current.isUnknown) {
                    JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 105),
                        StringDecoder.decode(byteArrayOf(), 77))
                } else {
                    // Only fall back to a timed fetch once the timeout has passed
                    val time = DelayProvider.getInstance().getDelayMillis()
                    val timeout = CACHE_TIMEOUT_MS
                    val tag = StringDecoder.decode(byteArrayOf(), 175)
                    val builder = StringBuilder()
                    StringConcat.appendLong(byteArrayOf(), 196, builder, time)
                    JsonLogger.info(tag, StringConcat.concatLong(byteArrayOf(), 15, builder, timeout))
                    // Example: a delay of 20 minutes (1,200,000 ms) is below the 1,800,000 ms
                    // timeout, so an error response is used without a network call; at 45 minutes
                    // the timed fetch runs.
                    timedResult = if (time >= timeout) {
                        api.fetchTimedEntry()
                    } else {
                        ApiResponse.error(message = NativeStringDecoder.decode(byteArrayOf(), 122))
                    }
                }
            }
        }
        // Prefer the cache, then the first fetch, then the timed fetch
        val result = when {
            // If no source is known, the else branch keeps the unknown cache response so it can
            // still fill an empty holder and be reported as a failure.
            cachedResult != null && !cachedResult.isUnknown -> cachedResult
            fetched != null && !fetched.isUnknown -> fetched
            // Only this branch reports a fallback, so analytics counts the cases where both the
            // cache and the first fetch were unusable.
            timedResult != null && !timedResult.isUnknown -> {
                AnalyticsTracker.trackUserFallback()
                timedResult
            }
            else -> cachedResult
        }
        JsonLogger.info(StringDecoder.decode(byteArrayOf(), 231),
            NativeStringDecoder.decode(byteArrayOf(), 110) + result)
        // An unknown result is posted only while nothing has been posted yet, so observers get a
        // first value but a known value is never replaced by an unknown one; postValue is
        // asynchronous, so userValue may still show the old value right after this call.
        if (userValue == null || (result != null && !result.isUnknown)) {
            mutableUser.postValue(result)
        }
        // Any non-success outcome, including an unknown cache response, is reported with the cache
        // and timed error messages, with fixed text used for a source that was not tried.
        if (result?.isSuccess != true) {
            AnalyticsTracker.trackUserFailure(
                cachedResult?.errorMessage ?: NativeStringDecoder.decode(byteArrayOf(), 154),
                timedResult?.errorMessage ?: NativeStringDecoder.decode(byteArrayOf(), 245))
        }
        JsonLogger.json(NativeStringDecoder.decode(byteArrayOf(), 221), result)
        // True whenever a response was chosen; failure shows through isSuccess on the posted
        // value, not through this return.
        return result != null
    }

    //
    // Fetch session data: first fetch, then the cache, then a timed fetch.
    //
    suspend fun refreshSession(forceRefresh: Boolean = false): Boolean {
        JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 197),
            StringConcat.concatBool(byteArrayOf(), 177, StringBuilder(), forceRefresh))
        // Follows refreshUser with session sources; the first fetch is made first, but a known
        // cache response still outranks it in the selection.
        var result: ApiResponse<ConfigPayload>? = null
        var cachedResult: ApiResponse<ConfigPayload>? = null
        var timedResult: ApiResponse<ConfigPayload>? = null
        if (!forceRefresh) {
            result = api.fetchFirstEntry()
            JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 57),
                NativeStringDecoder.decode(byteArrayOf(), 220) + result?.statusCode)
        }
        if (result == null || result.isUnknown) {
            val cached = api.fetchCachedSession()
            cachedResult = cached
            val cacheChecked = !cached.isUnknown
            // The cache-check outcome goes to SyncScheduler here, whereas the user path records it
            // in SyncConfig.
            SyncScheduler.record(TimedResult(System.currentTimeMillis(), cacheChecked))
            if (cacheChecked) {
                val saved = api.saveSession(cached)
                JsonLogger.info(StringDecoder.decode(byteArrayOf(), 199),
                    StringConcat.appendBool(byteArrayOf(), 55, StringBuilder(), saved))
            } else {
                val current = mutableSessionValue
                if (current != null && !current.isUnknown) {
                    JsonLogger.info(NativeStringDecoder.decode(byteArrayOf(), 253),
                        StringDecoder.decode(byteArrayOf(), 246))
                } else {
                    // Only fall back to a timed fetch once the timeout has passed
                    val time = DelayProvider.getInstance().getSettingsDelayMillis()
                    // The delay compared here comes from getSettingsDelayMillis, a separate
                    // reading from the one the user path uses, against the same 30-minute limit.
                    val timeout = CACHE_TIMEOUT_MS
                    val tag = NativeStringDecoder.decode(byteArrayOf(), 248)
                    val builder = StringBuilder()
                    StringConcat.appendLong(byteArrayOf(), 224, builder, time)
                    JsonLogger.info(tag, StringConcat.concatLong(byteArrayOf(), 19, builder, timeout))
                    timedResult = if (time >= timeout) {
                        api.fetchTimedSession()
                    } else {
                        ApiResponse.error(message = StringDecoder.decode(byteArrayOf(), 189))
                    }
                }
            }
        }
        // Prefer the cache, then the first fetch, then the timed fetch
        val selected = when {
            cachedResult != null && !cachedResult.isUnknown -> cachedResult
            result != null && !result.isUnknown -> result
            timedResult != null && !timedResult.isUnknown -> {
                AnalyticsTracker.trackSessionFallback()
                timedResult
            }
            else -> cachedResult
        }
        // Same posting rule as for the user: an unknown selection only fills an empty holder.
        if (mutableSessionValue == null || (selected != null && !selected.isUnknown)) {
            mutableSession.postValue(selected)
        }
        if (selected?.isSuccess != true) {
            AnalyticsTracker.trackSessionFailure(
                cachedResult?.errorMessage ?: StringDecoder.decode(byteArrayOf(), 85),
                timedResult?.errorMessage ?: NativeStringDecoder.decode(byteArrayOf(), 193))
        }
        JsonLogger.info(StringDecoder.decode(byteArrayOf(), 20),
            NativeStringDecoder.decode(byteArrayOf(), 53) + (selected != null))
        JsonLogger.json(StringDecoder.decode(byteArrayOf(), 62), selected)
        return selected != null
    }

    //
    // Fetch profile data; a second fetch is saved when it has data.
    //
    suspend fun refreshProfile(forceRefresh: Boolean = false): Boolean {
        JsonLogger.info(StringDecoder.decode(byteArrayOf(), 233),
            StringDecoder.decode(byteArrayOf(), 108) + forceRefresh)
        // Unlike the other refreshes, profile uses one slot: the remote response overwrites the
        // first fetch, with no ranking and no analytics.
        var fetched: ApiResponse<AppSettings>? = null
        if (!forceRefresh) {
            fetched = api.fetchEntry()
            JsonLogger.info(StringDecoder.decode(byteArrayOf(), 78),
                StringDecoder.decode(byteArrayOf(), 138) + fetched?.statusCode)
        }
        if (fetched == null || fetched.isUnknown) {
            val remote = api.fetchRemoteProfile()
            fetched = remote
            // The timestamp is stored ahead of saveProfile, so it is written even when the save
            // reports failure.
            if (!remote.isUnknown) {
                // Record the current time before saving
                putLong(StringDecoder.decode(byteArrayOf(), 219), System.currentTimeMillis())
                val saved = api.saveProfile(remote)
                JsonLogger.info(StringDecoder.decode(byteArrayOf(), 85),
                    NativeStringDecoder.decode(byteArrayOf(), 218) + saved)
            }
        }
        // After the fallback, fetched is non-null, so the holder is updated whenever the profile
        // is known or the holder is still empty.
        if (mutableProfileValue == null || (fetched != null && !fetched.isUnknown)) {
            mutableProfile.postValue(fetched)
        }
        JsonLogger.debug(StringDecoder.decode(byteArrayOf(), 19),
            NativeStringDecoder.decode(byteArrayOf(), 224) + fetched)
        // Since fetched is non-null after the fallback, a completed call returns true; callers
        // read the outcome from profile.
        return fetched != null
    }

    //
    // Clear stored entries and notify each removed one.
    //
    suspend fun clearAll(): Boolean {
        JsonLogger.info(StringDecoder.decode(byteArrayOf(), 141),
            NativeStringDecoder.decode(byteArrayOf(), 104))
        val result = api.clearEntries()
        // onRemoved runs on each entry the clear response returns; a response without data
        // notifies nothing.
        result.data?.forEach { it.onRemoved() }
        JsonLogger.debug(StringDecoder.decode(byteArrayOf(), 194),
            NativeStringDecoder.decode(byteArrayOf(), 68) + result)
        // A not-found response is treated like success.
        return result.isSuccess || result.isNotFound
    }

    companion object InstanceHolder {
        /**
         * The default synchronized lazy ensures the private constructor runs once, even when
         * several threads reach it first.
         */
        private val lazyInstance: kotlin.Lazy<DataRepository> = lazy { DataRepository() }
        /**
         * 30 minutes, that is 1,800,000 ms, the smallest delay at which the timed user or session
         * fetch is allowed.
         */
        private val CACHE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(30)
        private val INSTANCE get() = lazyInstance.value

        @JvmStatic
        fun getInstance(): DataRepository = INSTANCE

        // Until a user is fetched, the launch steps read and set the session of a blank one.
        private val blankUser = PartContext()

        @JvmStatic
        fun getCurrentUser(): PartContext = INSTANCE.currentUser ?: blankUser
        private val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 72)
    }
}
