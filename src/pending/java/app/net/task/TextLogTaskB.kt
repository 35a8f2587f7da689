package app.net.task

import app.activity.tracker.util.GsonUtils
import app.cache.store.CacheStore
import app.config.remote3.ConfigPayload
import app.net.event.ApiResponse
import app.strings.StringDecoder

        suspend fun textLogTaskB(value: ApiResponse<ConfigPayload>): Boolean {
            val json = GsonUtils.toJson3(value)
            if (json.isNullOrEmpty()) return false
            CacheStore.instance.putString(StringDecoder.decode(byteArrayOf(), 219), json)
            return true
    }
