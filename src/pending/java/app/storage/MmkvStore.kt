package app.storage

import com.tencent.mmkv.MMKV
import app.util.strings.StringDecoder

class MmkvStore : Store {
    override fun getString(key: String, defaultValue: String): String =
        mmkv.oOO0o00O(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        mmkv.oOOO000(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.oOoOO0oO(key, value)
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
