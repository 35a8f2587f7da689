/*
 * Backs Store with a lazily opened MMKV instance, mapping reads and writes onto MMKV's decode and
 * encode calls.
 */
package app.storage

import com.tencent.mmkv.MMKV
import app.util.strings.StringDecoder

class MmkvStore : Store {
    override fun getString(key: String, defaultValue: String): String =
        mmkv.decodeString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    val mmkv: MMKV by lazy {
        MMKV.mmkvWithID(StringDecoder.decodeString(byteArrayOf(), 117), 2)
    }

    companion object {
        init {
            StringDecoder.decodeString(byteArrayOf(), 165)
        }
    }
}
