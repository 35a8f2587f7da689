/*
 * Reads a cached JSON string from CacheStore under a decoded key and parses it with Gson into an
 * ApiResponse of ConfigPayload. It returns null when the cached string is empty.
 */
package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.ConfigPayload
import com.google.gson.reflect.TypeToken
import app.net.event.ApiResponse
import com.vg.nativecodec.NativeStringDecoder

class ReadConfigTask {
    fun read(): ApiResponse<ConfigPayload>? {
        val configCache =
            CacheStore.instance.getString(NativeStringDecoder.decodeString(byteArrayOf(), 99))
        var tempCache: ApiResponse<ConfigPayload>? = null
        if (configCache.isNotEmpty()) {
            val typeToken = ConfigTypeToken()
            tempCache = GsonUtils.fromJson3<Any>(configCache, typeToken.type) as ApiResponse<ConfigPayload>?
        }
        return tempCache
    }

    /**
     * Subclassing TypeToken keeps the full generic type, which Gson needs to build the nested
     * payload.
     */
    class ConfigTypeToken : TypeToken<ApiResponse<ConfigPayload>>()
}
