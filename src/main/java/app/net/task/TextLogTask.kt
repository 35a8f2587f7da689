/*
 * Turns an AppSettings API response into JSON and stores it in CacheStore under a decoded key,
 * reporting whether it was stored.
 */
package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.AppSettings
import app.net.event.ApiResponse
import com.vg.nativecodec.NativeStringDecoder

        suspend fun textLogTask(value: ApiResponse<AppSettings>): Boolean {
            val json = with(GsonUtils) { value.toJson3() }
            // A null or empty result skips the cache write and returns false.
            if (json.isNullOrEmpty()) return false
            CacheStore.instance.putString(NativeStringDecoder.decodeString(byteArrayOf(), 59), json)
            return true
    }
