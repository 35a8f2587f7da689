/*
 * Follows the same flow for settings: the cached JSON under another decoded key is parsed into an
 * ApiResponse of AppSettings. An empty cache string yields null without any parsing.
 */
package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.common.text.codec.decoder.StringDecoder
import app.config.remote3.AppSettings
import com.google.gson.reflect.TypeToken
import app.net.event.ApiResponse

class ReadEntryTask {
    fun read(): ApiResponse<AppSettings>? {
        val entryCache =
            CacheStore.instance.getString(StringDecoder.decode(byteArrayOf(), 24))
        var tempCache: ApiResponse<AppSettings>? = null
        if (entryCache.isNotEmpty()) {
            val typeToken = EntryTypeToken()
            // The nullable cast lets a null parse result through unchanged.
            tempCache = GsonUtils.fromJson3<Any>(entryCache, typeToken.type) as ApiResponse<AppSettings>?
        }
        return tempCache
    }

    class EntryTypeToken : TypeToken<ApiResponse<AppSettings>>()
}
