/*
 * Turns a HistoryItem API response into JSON and stores it in CacheStore under a key from
 * NativeStringDecoder, reporting whether it was stored.
 */
package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.HistoryItem
import app.net.event.ApiResponse
import com.vg.nativecodec.NativeStringDecoder

        suspend fun textLogTaskC(value: ApiResponse<HistoryItem>): Boolean {
            val json = with(GsonUtils) { value.toJson3() }
            // A null or empty result leaves the cache untouched and returns false.
            if (json.isNullOrEmpty()) return false
            CacheStore.instance.putString(NativeStringDecoder.decodeString(byteArrayOf(), 237), json)
            return true
    }
