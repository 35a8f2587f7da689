/*
 * Turns a ConfigPayload API response into JSON and caches it in CacheStore under a decoded key,
 * returning whether it was stored.
 */
package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.ConfigPayload
import app.net.event.ApiResponse
import app.strings.StringDecoder

        suspend fun textLogTaskB(value: ApiResponse<ConfigPayload>): Boolean {
            val json = with(GsonUtils) { value.toJson3() }
            // If serialization gives null or empty text, nothing is cached and false is returned.
            if (json.isNullOrEmpty()) return false
            CacheStore.instance.putString(StringDecoder.decode(byteArrayOf(), 219), json)
            return true
    }
