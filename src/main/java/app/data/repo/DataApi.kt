/*
 * Reads and writes user, session, profile and history data, each wrapped in an ApiResponse, either
 * from the server at ServerConfig.baseUrl plus a path or from JSON copies under prefs keys. All
 * network and prefs access runs on Dispatchers.IO inside the private request, read and write
 * helpers, with one TypeToken per payload type so Gson can rebuild the generic response. User and
 * session also have a /fallback endpoint. Saving the user stamps a save time, which
 * getCacheAgeMillis reads and Entry.onRemoved clears.
 */
package app.data.repo

import app.config.remote3.AppSettings
import app.config.remote3.ConfigPayload
import app.config.remote3.HistoryItem
import app.config.remote3.PartContext
import app.net.config.ServerConfig
import app.net.event.ApiResponse
import app.network.client.ApiClientProvider
import app.prefs.store.PrefsKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * The data source of [DataRepository]: the user, session, profile and history as the app server
 * answers them (server named by [ServerConfig]), the fallback copies the server publishes, and the
 * copies kept on the device.
 */
class DataApi {

    private val gson = Gson()

    /**
     * A TypeToken subclass keeps the type argument at runtime; with a bare class, Gson would leave
     * the payload as generic maps.
     */
    private val userType: Type = object : TypeToken<ApiResponse<PartContext>>() {}.type
    private val sessionType: Type = object : TypeToken<ApiResponse<ConfigPayload>>() {}.type
    private val profileType: Type = object : TypeToken<ApiResponse<AppSettings>>() {}.type
    private val historyType: Type = object : TypeToken<ApiResponse<HistoryItem>>() {}.type
    private val anyType: Type = object : TypeToken<ApiResponse<Any>>() {}.type

    /** A copy kept on the device; [onRemoved] drops it. */
    class Entry(val key: String) {
        fun onRemoved() {
            PrefsKt.remove(key)
            // The user copy has a second key holding its save time. Removing both keeps
            // getCacheAgeMillis from reporting an age for a copy that is gone.
            if (key == USER_KEY) PrefsKt.remove(USER_SAVED_AT_KEY)
        }

        override fun toString(): String = key
    }

    // user
    suspend fun fetchTimedEntryBy(): ApiResponse<PartContext>? = read(USER_KEY, userType)
    /**
     * Sends a GET to /api/user. fetchTimedEntryBy above only reads the saved copy, which is null
     * when none is stored or it fails to parse.
     */
    suspend fun fetchCachedEntry(): ApiResponse<PartContext> = request(USER_PATH, userType)
    suspend fun fetchTimedEntry(): ApiResponse<PartContext> = request(USER_PATH + FALLBACK_SUFFIX, userType)
    suspend fun saveEntry(response: ApiResponse<PartContext>): Boolean {
        val saved = write(USER_KEY, response)
        // The time is stamped only after write returns true, which it does once putString returns.
        if (saved) PrefsKt.putLong(USER_SAVED_AT_KEY, System.currentTimeMillis())
        return saved
    }

    /** How long ago the user's copy was saved, 0 when there is none. */
    fun getCacheAgeMillis(): Long {
        val savedAt = PrefsKt.getLong(USER_SAVED_AT_KEY, 0L)
        // Zero means no stamp. A save at 1,000 ms read at 61,000 ms gives 60,000.
        return if (savedAt == 0L) 0L else System.currentTimeMillis() - savedAt
    }

    // session
    suspend fun fetchFirstEntry(): ApiResponse<ConfigPayload>? = read(SESSION_KEY, sessionType)
    suspend fun fetchCachedSession(): ApiResponse<ConfigPayload> = request(SESSION_PATH, sessionType)
    suspend fun fetchTimedSession(): ApiResponse<ConfigPayload> = request(SESSION_PATH + FALLBACK_SUFFIX, sessionType)
    suspend fun saveSession(response: ApiResponse<ConfigPayload>): Boolean = write(SESSION_KEY, response)

    // profile
    suspend fun fetchEntry(): ApiResponse<AppSettings>? = read(PROFILE_KEY, profileType)
    suspend fun fetchRemoteProfile(): ApiResponse<AppSettings> = request(PROFILE_PATH, profileType)
    suspend fun saveProfile(response: ApiResponse<AppSettings>): Boolean = write(PROFILE_KEY, response)

    // history
    suspend fun fetchLatestResult(): ApiResponse<HistoryItem>? = read(HISTORY_KEY, historyType)
    suspend fun fetchCachedResult(): ApiResponse<HistoryItem> = request(HISTORY_PATH, historyType)
    /**
     * The non-null body turns the request into a POST of the items, as a JSON array, to the
     * history path.
     */
    suspend fun mergeEntries(items: List<Any>): ApiResponse<Any> = request(HISTORY_PATH, anyType, gson.toJson(items))

    /** The copies kept on the device, for the caller to drop. */
    suspend fun clearEntries(): ApiResponse<List<Entry>> = withContext(Dispatchers.IO) {
        // A key counts as having a copy when its stored string is non-empty. The save-time key is
        // not listed; it goes with the user entry's onRemoved.
        val entries = listOf(USER_KEY, SESSION_KEY, PROFILE_KEY, HISTORY_KEY)
            .filter { PrefsKt.getString(it, "").isNotEmpty() }
            .map { Entry(it) }
        // No copies gives an error with NOT_FOUND_CODE rather than an empty success. With only
        // profile and history stored, the list holds those two entries.
        if (entries.isEmpty()) ApiResponse.error(ApiResponse.NOT_FOUND_CODE, null) else ApiResponse.success(entries)
    }

    private suspend fun <T> read(key: String, type: Type): ApiResponse<T>? = withContext(Dispatchers.IO) {
        val json = PrefsKt.getString(key, "")
        // An absent key reads as the empty default and gives null, and runCatching turns a Gson
        // parse failure into null too.
        if (json.isEmpty()) null else runCatching { gson.fromJson<ApiResponse<T>>(json, type) }.getOrNull()
    }

    private suspend fun write(key: String, response: ApiResponse<*>): Boolean = withContext(Dispatchers.IO) {
        PrefsKt.putString(key, gson.toJson(response))
        true
    }

    // GET the path, or POST the body to it; the answer's payload is decrypted before it is read.
    private suspend fun <T> request(path: String, type: Type, body: String? = null): ApiResponse<T> =
        withContext(Dispatchers.IO) {
            try {
                // The path is appended to the base URL; for example, USER_PATH plus
                // FALLBACK_SUFFIX gives baseUrl + "/api/user/fallback".
                val builder = Request.Builder().url(ServerConfig.baseUrl + path)
                if (body != null) builder.post(body.toRequestBody(JSON))
                ApiClientProvider.getClient().newCall(builder.build()).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    // A non-2xx status or an empty body becomes an error with the HTTP code and
                    // message, without any parsing.
                    if (!response.isSuccessful || text.isEmpty()) {
                        ApiResponse.error(response.code, response.message)
                    } else {
                        // When Gson yields null, an error carrying the HTTP message is returned
                        // instead.
                        gson.fromJson<ApiResponse<T>>(ApiClientProvider.decodeResponseBody(text), type)
                            ?: ApiResponse.error(message = response.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the call, decoding or parsing becomes an error; a null
                // message becomes the text "null".
                ApiResponse.error(message = e.message.toString())
            }
        }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private const val USER_PATH = "/api/user"
        private const val SESSION_PATH = "/api/session"
        private const val PROFILE_PATH = "/api/profile"
        private const val HISTORY_PATH = "/api/history"
        private const val FALLBACK_SUFFIX = "/fallback"
        private const val USER_KEY = "data_api_user"
        private const val USER_SAVED_AT_KEY = "data_api_user_saved_at"
        private const val SESSION_KEY = "data_api_session"
        private const val PROFILE_KEY = "data_api_profile"
        private const val HISTORY_KEY = "data_api_history"
    }
}
