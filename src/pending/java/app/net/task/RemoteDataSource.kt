/*
 * Implements Store as suspend operations that read, save or build ApiResponse values for
 * HistoryItem, ConfigPayload, AppSettings, PartContext and EntryItem lists. Each suspending
 * operation except fetchEntry moves to Dispatchers.IO. From there it hands off to a task function,
 * posts encoded request parameters through a lazily created LocalStore and awaits the reply, or
 * loads a page through CacheLoader and parses it with Gson. Failures in the request and parse
 * paths become ApiResponse.error values instead of exceptions, so callers inspect the response
 * rather than catching. fetchEntry does no I/O and assembles a fixed AppSettings response locally.
 */
package app.net.task

import androidx.lifecycle.MutableLiveData
import app.network.client.ApiClientProvider
import app.activity.tracker.util.AppContextHolder
import app.base.lib.logging.ext.logMessage
import app.asset.CacheLoader
import app.device.info.core.DeviceInfo
import app.kit.core.platform.debug.log.DebugLog
import app.cache.store.CacheStore
import app.sdk.core.module.ApiHosts
import app.cache.AppSdk
import app.cache.EventTracker
import app.config.remote3.AppSettings
import app.config.remote3.ConfigPayload
import app.config.remote3.ErrorMapper
import app.config.remote3.HistoryItem
import app.config.remote3.PartContext
import app.config.remote3.RetryRule
import network.gate.NetworkGate
import app.sdk.core.module.logging.LogChannel
import app.sdk.core.module.net.LocalStore
import app.sdk.core.module.net.RequestParams
import app.net.event.ApiResponse
import app.sdk.core.module.net.model.EntryItem
import app.data.repo.Store
import app.text.append.core.StringAppender
import app.text.decode.core.impl.StringCodec
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

class RemoteDataSource : Store {
    companion object {
        /**
         * Computed once, when the companion object is first initialized, from whatever
         * AppSdk.getRegion() returns at that moment.
         */
        val TAG = AppSdk.getRegion()

        @JvmField
        val BASE_URL_HEADER = NativeStringDecoder.decodeString(byteArrayOf(), 30)
        /**
         * Like the other companion values, this is decoded once at companion initialization and
         * then reused.
         */
        private val PREF_NAME = StringCodec.decode(byteArrayOf(), 186)
        private val PREF_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 122)
        private val CACHE_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 245)
        private val EVENT_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 43)
    }

    /**
     * Both lazy holders defer creation until first use, so LocalStore asks AppContextHolder for a
     * context only when a request is actually made.
     */
    private val gsonLazy = lazy { RequestFactory.getGson() }
    private val localStoreLazy = lazy { LocalStore(AppContextHolder.getContext()) }

    private val gson: Gson get() = gsonLazy.value
    /**
     * Not cached: every read calls NetworkGate.isActive() again, so two reads in one request can
     * differ.
     */
    private val isSessionValid: Boolean get() = NetworkGate.isActive()
    private val localStore: LocalStore get() = localStoreLazy.value

    /**
     * Returns whatever ReadEntryTask produces, unchanged, after switching to the IO dispatcher.
     */
    override suspend fun fetchLatestResult(): ApiResponse<HistoryItem> =
        withContext(Dispatchers.IO) {
            ReadEntryTask()
        }

    /**
     * The Boolean comes straight from TextLogTask; this wrapper only moves the work onto the IO
     * dispatcher.
     */
    override suspend fun saveResult(response: ApiResponse<HistoryItem>): Boolean {
        return withContext(Dispatchers.IO) {
            TextLogTask(response)
        }
    }

    override suspend fun fetchFirstEntry(): ApiResponse<ConfigPayload> =
        withContext(Dispatchers.IO) {
            ReadConfigTask()
        }

    override suspend fun removeEntry(response: ApiResponse<AppSettings>): Boolean =
        withContext(Dispatchers.IO) {
            SaveItemTask(response)
        }

    override suspend fun fetchNextEntry(): ApiResponse<AppSettings> =
        withContext(Dispatchers.IO) {
            FetchPageTask()
        }

    override suspend fun fetchTimedEntryBy(): ApiResponse<PartContext> =
        withContext(Dispatchers.IO) {
            FetchBatchTask()
        }

    override suspend fun fetchTimedEntry(): ApiResponse<PartContext> =
        withContext(Dispatchers.IO) {
            // The request URL is the SDK base URL with a decoded suffix appended to the same
            // StringBuilder.
            val url = StringAppender.decodeAppend(
                byteArrayOf(), 43, StringBuilder().append(AppSdk.getBaseUrl())
            )
            val page = CacheLoader.loadPage(
                AppContextHolder.getContext(),
                url,
                StringCodec.decode(byteArrayOf(), 134)
            )
            val logChannel = LogChannel.MAIN
            logChannel.logMessage(
                StringCodec.decode(byteArrayOf(), 103),
                StringCodec.decode(byteArrayOf(), 45) + page
            )

            val jsonString = page.getData()
            // A null body and an empty body are handled alike: the page's own message text becomes
            // the error message.
            if (jsonString.isNullOrEmpty()) {
                ApiResponse.error(message = page.getMessageText())
            } else {
                try {
                    // The page data is passed through ApiClientProvider before parsing, and the
                    // result is what gets logged and handed to Gson.
                    val raw = ApiClientProvider.decodeResponseBody(jsonString)
                    logChannel.logMessage(
                        NativeStringDecoder.decodeString(byteArrayOf(), 217),
                        NativeStringDecoder.decodeString(byteArrayOf(), 186) + raw
                    )
                    // The anonymous TypeToken subclass keeps the PartContext type argument at
                    // runtime; without it, erasure would leave Gson unable to build the nested
                    // payload type.
                    val type = object : TypeToken<ApiResponse<PartContext>>() {}.type
                    gson.fromJson<ApiResponse<PartContext>>(raw, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApiResponse.error(
                        message = NativeStringDecoder.decodeString(byteArrayOf(), 160)
                    )
                }
            }
        }

    /**
     * Sends only the common parameters; on failure, e.message.toString() gives the text "null"
     * when the exception has no message.
     */
    override suspend fun fetchItemList(): ApiResponse<List<EntryItem>> =
        withContext(Dispatchers.IO) {
            val body = RequestParams.encode(RequestParams.commonParams())
            try {
                localStore.requestItemList(body).await()
            } catch (e: Exception) {
                ApiResponse.error(message = e.message.toString())
            }
        }

    override suspend fun fetchRemoteEntry(): ApiResponse<AppSettings> =
        withContext(Dispatchers.IO) {
            val list = RequestParams.commonParams()
            StringCodec.decode(byteArrayOf(), 74) to AppSdk.getVersionName()
            val body = RequestParams.encode(list)
            try {
                localStore.requestRemoteEntry(body).await()
            } catch (e: Exception) {
                ApiResponse.error(message = e.message.toString())
            }
        }

    /**
     * Same load, check and parse sequence as fetchTimedEntry, with a different URL suffix and no
     * logging of the page or body.
     */
    override suspend fun fetchCachedResult(): ApiResponse<HistoryItem> =
        withContext(Dispatchers.IO) {
            val url = StringAppender.decodeAppend(
                byteArrayOf(), 151, StringBuilder().append(AppSdk.getBaseUrl())
            )
            val page = CacheLoader.loadPage(
                AppContextHolder.getContext(),
                url,
                NativeStringDecoder.decodeString(byteArrayOf(), 73)
            )
            val jsonString = page.getData()
            if (jsonString.isNullOrEmpty()) {
                ApiResponse.error(message = page.getMessageText())
            } else {
                try {
                    val raw = ApiClientProvider.decodeResponseBody(jsonString)
                    val type = object : TypeToken<ApiResponse<HistoryItem>>() {}.type
                    gson.fromJson<ApiResponse<HistoryItem>>(raw, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApiResponse.error(message = StringCodec.decode(byteArrayOf(), 204))
                }
            }
        }

    override suspend fun fetchRemoteTimedEntry(): ApiResponse<PartContext> =
        withContext(Dispatchers.IO) {
            val list = RequestParams.commonParams()
            StringCodec.decode(byteArrayOf(), 152) to
                if (isSessionValid) StringCodec.decode(byteArrayOf(), 251)
                else StringCodec.decode(byteArrayOf(), 88)
            // Unlike the other requests, this body is encoded together with the API URL from
            // ApiHosts.
            val body = RequestParams.encodeWithUrl(ApiHosts.getApiUrl(), list)
            DebugLog.print(NativeStringDecoder.decodeString(byteArrayOf(), 39) + list)
            try {
                val response = localStore.requestTimedEntry(body).await()
                // A missing payload is tracked under one of two events, chosen by whether the
                // response still reports success.
                if (response.getPayload() == null) {
                    if (response.isSuccessful()) {
                        EventTracker.track(
                            NativeStringDecoder.decodeString(byteArrayOf(), 76),
                            ErrorMapper.fromMessage(StringCodec.decode(byteArrayOf(), 203))
                        )
                    } else {
                        EventTracker.track(
                            NativeStringDecoder.decodeString(byteArrayOf(), 244),
                            ErrorMapper.fromMessage(NativeStringDecoder.decodeString(byteArrayOf(), 52))
                        )
                    }
                    // Only 408 and 412 produce an extra report; any other status code falls
                    // through with nothing reported.
                    when (response.getStatusCode()) {
                        408 -> EventTracker.report(StringCodec.decode(byteArrayOf(), 182))
                        412 -> EventTracker.report(NativeStringDecoder.decodeString(byteArrayOf(), 66))
                    }
                    // The response is returned as received, even without a payload, so callers see
                    // the original status code.
                    return@withContext response
                }
                // With a payload present, the tracked map carries the payload id, or a decoded
                // fallback when the id is null, plus the status code, both as strings.
                EventTracker.track(
                    NativeStringDecoder.decodeString(byteArrayOf(), 184),
                    hashMapOf(
                        StringCodec.decode(byteArrayOf(), 65) to
                            (response.getPayload()?.getId()
                                ?: NativeStringDecoder.decodeString(byteArrayOf(), 26)).toString(),
                        StringCodec.decode(byteArrayOf(), 18) to response.getStatusCode().toString()
                    )
                )
                response
            } catch (e: Exception) {
                // Exceptions are tracked through ErrorMapper.fromException before being turned
                // into an error response with the exception message.
                EventTracker.track(StringCodec.decode(byteArrayOf(), 83), ErrorMapper.fromException(e))
                ApiResponse.error(message = e.message.toString())
            }
        }

    override suspend fun fetchEntryWithFallback(): ApiResponse<ConfigPayload> =
        withContext(Dispatchers.IO) {
            // Uses baseParams rather than commonParams for the request body.
            val body = RequestParams.encode(RequestParams.baseParams())
            try {
                val payload = ConfigPayload()
                val liveData = MutableLiveData<ApiResponse<ConfigPayload>>()
                // A result within 3 seconds is served locally instead of asking the server
                val preloaded = withTimeoutOrNull(3000L) {
                    PreloadConfigTask(liveData, payload)
                }
                if (preloaded != null) {
                    // Prefers the response PreloadConfigTask posted into liveData; if it posted
                    // none, the payload object it filled is wrapped as a success.
                    return@withContext liveData.value ?: ApiResponse.success(payload)
                }
                // Reached only when the preload did not finish within the timeout, so the network
                // request is the slower path.
                localStore.requestConfig(body).await()
            } catch (e: Exception) {
                ApiResponse.error(message = e.message.toString())
            }
        }

    /**
     * Follows the same encode, request and await pattern as fetchItemList, with errors mapped the
     * same way.
     */
    override suspend fun fetchRemoteResult(): ApiResponse<HistoryItem> =
        withContext(Dispatchers.IO) {
            val list = RequestParams.commonParams()
            StringCodec.decode(byteArrayOf(), 223) to DeviceInfo.get().deviceId
            val body = RequestParams.encode(list)
            try {
                localStore.requestResult(body).await()
            } catch (e: Exception) {
                ApiResponse.error(message = e.message.toString())
            }
        }

    override suspend fun removeTimedEntry(response: ApiResponse<PartContext>): Boolean =
        withContext(Dispatchers.IO) {
            // Returns SaveBatchTask's Boolean result unchanged, computed on the IO dispatcher.
            SaveBatchTask(response)
        }

    override suspend fun mergeEntries(list: List<Any>): ApiResponse<Any> =
        withContext(Dispatchers.IO) {
            // MergeTask receives this instance as its Store, along with the list, and its result
            // is returned as-is.
            MergeTask(list, this@RemoteDataSource)
        }

    /**
     * Not a suspend function, so it runs on the caller's thread; a missing cache entry reports 0,
     * which looks the same as a fresh entry.
     */
    override fun getCacheAgeMillis(): Long {
        val cache = CacheStore.getEntry(StringCodec.decode(byteArrayOf(), 175))
        return cache?.getCacheAgeMillis() ?: 0L
    }

    override suspend fun updateEntry(response: ApiResponse<ConfigPayload>): Boolean =
        withContext(Dispatchers.IO) {
            UpdateTask(response)
        }

    /**
     * Runs without withContext because it only builds objects in memory and does no I/O.
     */
    override suspend fun fetchEntry(): ApiResponse<AppSettings> {
        val entries = mutableListOf<RetryRule>()
        entries.add(
            RetryRule(
                NativeStringDecoder.decodeString(byteArrayOf(), 237),
                NativeStringDecoder.decodeString(byteArrayOf(), 218)
            )
        )
        // Each value below is a TimeUnit.HOURS conversion to seconds rendered as text: 1 gives
        // "3600", 12 gives "43200", 24 gives "86400" and 48 gives "172800".
        val now = TimeUnit.HOURS
        entries.add(
            RetryRule(
                StringCodec.decode(byteArrayOf(), 164),
                now.toSeconds(1).toString()
            )
        )
        entries.add(
            RetryRule(
                StringCodec.decode(byteArrayOf(), 23),
                now.toSeconds(12).toString()
            )
        )
        entries.add(
            RetryRule(
                StringCodec.decode(byteArrayOf(), 95),
                now.toSeconds(24).toString()
            )
        )
        entries.add(
            RetryRule(
                NativeStringDecoder.decodeString(byteArrayOf(), 189),
                now.toSeconds(48).toString()
            )
        )
        // The five rules are attached in insertion order: the decoded pair first, then the 1, 12,
        // 24 and 48 hour values.
        val section = AppSettings()
        section.setRules(entries)
        return ApiResponse<AppSettings>().apply {
            // Status 200 makes this locally built response look like a successful server reply,
            // with the settings carried through setMessage.
            setStatusCode(200)
            setSlotOne(NativeStringDecoder.decodeString(byteArrayOf(), 102))
            setMessage(section)
        }
    }
}
