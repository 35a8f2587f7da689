/*
 * Persists and reads back one Long value in the default MMKV instance through a lazily created
 * singleton.
 */
package app.session4

import app.strings.StringDecoder
import com.tencent.mmkv.MMKV

class MmkvStore private constructor() {
    /**
     * The !! throws if MMKV.defaultMMKV() returns null.
     */
    private val mmkv = MMKV.defaultMMKV()!!

    fun storeLong(value: Long) {
        mmkv.encode(StringDecoder.decryptFromByteArray(byteArrayOf(), 217), value)
    }

    fun loadLong(): Long {
        // Returns 0 when no value is stored under the key.
        return mmkv.decodeLong(StringDecoder.decryptFromByteArray(byteArrayOf(), 80), 0)
    }

    companion object {
        val instance: MmkvStore by lazy { MmkvStore() }
    }
}
