/*
 * Serializes a report event to JSON and stores it under a decoded key in the shared key-value
 * store, which is fetched lazily on the first send.
 */
package app.report

import app.storage.KeyValueStore
import app.util.text.StringDecoder
import com.google.gson.Gson
import com.vg.nativecodec.cUJLUO

object ReportSender {
    val serviceLazy = lazy {
        KeyValueStore.sharedInstance
    }

    init {
        // The decoded value is not kept
        cUJLUO.ooOOOoOo(byteArrayOf(), 102)
    }

    data class ReportEvent(
        var timestamp: Long,
        var code: Int
    )

    fun send(event: ReportEvent) {
        /**
         * Gson writes the two fields under their property names.
         */
        val data = Gson().toJson(event)
        val key = StringDecoder.decodeString(byteArrayOf(), 132)
        serviceLazy.value.putString(key, data)
    }
}
