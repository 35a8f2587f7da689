/*
 * Helpers around Router navigation: navigate builds a route from a path and casts the result,
 * joinPaths concatenates path parts, and put and get keep values in one map shared by every caller
 * of this object. Those reads and navigation results use unchecked casts, so the caller's type
 * parameter must match.
 */
package app.deeplink

import app.router.Router
import app.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object RouteUtils {

    /**
     * Created on first access; mutableMapOf gives an insertion-ordered map, and put overwrites the
     * value of a duplicate key.
     */
    val store: MutableMap<String, Any> by lazy { mutableMapOf() }

    /**
     * The cast to a generic T is unchecked here, so a wrong type fails later, where the caller
     * uses the result.
     */
    fun <T> navigate(path: String): T = Router.getInstance().build(path).navigation() as T

    /**
     * Null and empty parts are skipped, and no separator is inserted between parts, so callers
     * supply their own; for example ("a", null, "", "b") gives "ab", and no arguments give "".
     */
    fun joinPaths(vararg paths: String?): String {
        if (paths.isEmpty()) {
            return ""
        }

        val builder = StringBuilder()
        val iterator: Iterator<String?> = paths.iterator()
        while (iterator.hasNext()) {

            val path = iterator.next()
            if (!path.isNullOrEmpty()) {
                // Drop a single trailing separator from each part
                if (path.endsWith(StringDecoder.decode(byteArrayOf(), 102)) && path.length > 1) {
                    builder.append(path.subSequence(0, path.length - 1))
                } else {
                    builder.append(path)
                }
            }
        }

        return builder.toString()
    }

    fun put(key: String, value: Any) {
        store[key] = value
    }

    /**
     * A missing key yields null, and the cast is unchecked, so the stored value's type must match
     * T.
     */
    fun <T> get(key: String): T = store[key] as T

    @JvmField val DECODED_1: String = NativeStringDecoder.decode(byteArrayOf(), 94)
    @JvmField val DECODED_2: String = NativeStringDecoder.decode(byteArrayOf(), 127)
    @JvmField val DECODED_3: String = StringDecoder.decode(byteArrayOf(), 32)
    @JvmField val DECODED_4: String = StringDecoder.decode(byteArrayOf(), 31)
    @JvmField val DECODED_5: String = StringDecoder.decode(byteArrayOf(), 85)
    @JvmField val DECODED_6: String = NativeStringDecoder.decode(byteArrayOf(), 220)
    @JvmField val DECODED_7: String = NativeStringDecoder.decode(byteArrayOf(), 125)
    @JvmField val DECODED_8: String = StringDecoder.decode(byteArrayOf(), 232)
    @JvmField val DECODED_9: String = NativeStringDecoder.decode(byteArrayOf(), 218)
    @JvmField val DECODED_10: String = StringDecoder.decode(byteArrayOf(), 39)
    @JvmField val DECODED_11: String = NativeStringDecoder.decode(byteArrayOf(), 236)
    @JvmField val DECODED_12: String = NativeStringDecoder.decode(byteArrayOf(), 52)
    @JvmField val DECODED_13: String = NativeStringDecoder.decode(byteArrayOf(), 137)
    @JvmField val DECODED_14: String = NativeStringDecoder.decode(byteArrayOf(), 131)
    @JvmField val DECODED_15: String = StringDecoder.decode(byteArrayOf(), 184)
    @JvmField val DECODED_16: String = StringDecoder.decode(byteArrayOf(), 81)
    @JvmField val DECODED_17: String = StringDecoder.decode(byteArrayOf(), 86)
    @JvmField val DECODED_18: String = StringDecoder.decode(byteArrayOf(), 71)
    @JvmField val DECODED_19: String = NativeStringDecoder.decode(byteArrayOf(), 210)
    @JvmField val DECODED_20: String = NativeStringDecoder.decode(byteArrayOf(), 205)
    @JvmField val DECODED_21: String = NativeStringDecoder.decode(byteArrayOf(), 79)
    @JvmField val DECODED_22: String = NativeStringDecoder.decode(byteArrayOf(), 66)
    @JvmField val DECODED_23: String = NativeStringDecoder.decode(byteArrayOf(), 7)
    @JvmField val DECODED_24: String = StringDecoder.decode(byteArrayOf(), 98)
    @JvmField val DECODED_25: String = StringDecoder.decode(byteArrayOf(), 233)
    @JvmField val DECODED_26: String = StringDecoder.decode(byteArrayOf(), 7)
    @JvmField val DECODED_27: String = NativeStringDecoder.decode(byteArrayOf(), 52)
    @JvmField val DECODED_28: String = NativeStringDecoder.decode(byteArrayOf(), 106)
    @JvmField val DECODED_29: String = StringDecoder.decode(byteArrayOf(), 53)
    @JvmField val DECODED_30: String = NativeStringDecoder.decode(byteArrayOf(), 10)

}
