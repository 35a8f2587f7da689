/*
 * Persists boolean flags and long values in MMKV's default instance, reached through a lazily
 * created shared object. Each accessor decodes its key string at call time and reads or writes one
 * entry, with reads returning false or 0L when nothing is stored under that key. No state is held
 * beyond the MMKV handle, so calls may come in any order, but MMKV must be initialized before
 * instance is first read.
 */
package app.lifecycle.storage

import com.tencent.mmkv.MMKV
import com.vg.nativecodec.NativeStringDecoder
import app.util.text.codec.decode.StringDecoder

/**
 * The private constructor makes instance the only way to get a store.
 */
class PrefsStore private constructor() {

    companion object {
        private val lazyInstance = lazy { PrefsStore() }
        val instance: PrefsStore get() = lazyInstance.value
    }

    /**
     * Obtained once, when the shared object is built, and reused by every accessor.
     */
    private val store: MMKV = MMKV.defaultMMKV()

    /**
     * Returns 0L both for a missing key and for a stored zero.
     */
    fun getLongA(): Long = store.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 250), 0L)

    fun setLongA(value: Long) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 233), value)
    }

    /**
     * A missing key reads as false, the same as a stored false.
     */
    fun isFlagA(): Boolean = store.decodeBool(StringDecoder.decodeString(byteArrayOf(), 71), false)

    fun setFlagA(value: Boolean) {
        store.encode(NativeStringDecoder.decodeString(byteArrayOf(), 130), value)
    }

    fun isFlagB(): Boolean = store.decodeBool(NativeStringDecoder.decodeString(byteArrayOf(), 11), false)

    fun setLongB(value: Long) {
        store.encode(NativeStringDecoder.decodeString(byteArrayOf(), 49), value)
    }

    fun isFlagC(): Boolean = store.decodeBool(StringDecoder.decodeString(byteArrayOf(), 85), false)

    fun setFlagB(value: Boolean) {
        store.encode(NativeStringDecoder.decodeString(byteArrayOf(), 199), value)
    }

    fun isFlagD(): Boolean = store.decodeBool(StringDecoder.decodeString(byteArrayOf(), 139), false)

    fun getLongB(): Long = store.decodeLong(StringDecoder.decodeString(byteArrayOf(), 85), 0L)

    fun setFlagC(value: Boolean) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 165), value)
    }

    fun getLongC(): Long = store.decodeLong(StringDecoder.decodeString(byteArrayOf(), 228), 0L)

    fun getLongD(): Long = store.decodeLong(StringDecoder.decodeString(byteArrayOf(), 20), 0L)

    fun setLongE(value: Long) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 72), value)
    }

    fun setLongD(value: Long) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 123), value)
    }

    fun setFlagD(value: Boolean) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 13), value)
    }

    fun getLongE(): Long = store.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 235), 0L)

    fun setLongC(value: Long) {
        store.encode(StringDecoder.decodeString(byteArrayOf(), 248), value)
    }

    fun getLongF(): Long = store.decodeLong(NativeStringDecoder.decodeString(byteArrayOf(), 93), 0L)

    fun setLongF(value: Long) {
        store.encode(NativeStringDecoder.decodeString(byteArrayOf(), 245), value)
    }
}
