/*
 * Implements Store by forwarding each call to a lazily created MmkvStore; sharedInstance gives one
 * process-wide instance.
 */
package app.storage

import com.vg.nativecodec.NativeStringDecoder

class KeyValueStore : Store {
    override fun getString(key: String, defaultValue: String): String =
        store.getString(key, defaultValue)

    override fun putString(key: String, value: String) = store.putString(key, value)

    override fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)

    /**
     * Built on first access, so constructing a KeyValueStore touches no storage.
     */
    val store: Store by lazy {
        MmkvStore()
    }

    companion object {
        val sharedInstance by lazy {
            KeyValueStore()
        }

        init {
            NativeStringDecoder.decodeString(byteArrayOf(), 250)
        }
    }
}
