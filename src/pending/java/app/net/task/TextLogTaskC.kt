package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.HistoryItem
import app.net.event.ApiResponse
import com.vg.nativecodec.NativeStringDecoder

        suspend fun textLogTaskC(value: ApiResponse<HistoryItem>): Boolean {
            val json = GsonUtils.toJson3(value)
            if (json.isNullOrEmpty()) return false
            CacheStore.instance.putString(NativeStringDecoder.decodeString(byteArrayOf(), 237), json)
            return true
    }
