/*
 * Rewrites a handful of configuration keys to replacement keys, both held as decoded constants.
 */
package ads.callback2

import app.util.text.codec.core.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object ConfigKeyMapper {
    // Returns the mapped key, or the key itself when it has no mapping.
    @JvmStatic
    fun normalizeKey(key: String): String {
        // Every constant is decoded again on each call, and branches are tried top to bottom, so
        // the first matching key wins.
        return when (key) {
            StringDecoder.decode(byteArrayOf(), 226) -> StringDecoder.decode(byteArrayOf(), 144)
            StringDecoder.decode(byteArrayOf(), 23) -> StringDecoder.decode(byteArrayOf(), 92)
            StringDecoder.decode(byteArrayOf(), 62) -> StringDecoder.decode(byteArrayOf(), 96)
            NativeStringDecoder.decode(byteArrayOf(), 7) -> StringDecoder.decode(byteArrayOf(), 249)
            StringDecoder.decode(byteArrayOf(), 22) -> StringDecoder.decode(byteArrayOf(), 149)
            else -> key
        }
    }
}
