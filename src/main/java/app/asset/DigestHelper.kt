/*
 * Hashes a string with MessageDigest and returns the digest as lowercase hex. The three hash
 * functions follow the same steps and differ only in the algorithm name they request: they encode
 * the input with Kotlin's default UTF-8, digest it, and format it with toHex. Any exception is
 * logged and gives an empty string.
 */
package app.asset

import app.base.codec.text.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.security.MessageDigest

object DigestHelper {

    fun hashHex(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 117))
            val raw = digest.digest(input.toByteArray())
            raw.toHex()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun ByteArray.toHex(): String {
        val builder = StringBuilder()
        for (value in this) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and then "ff"
            // instead of "ffffffff".
            val hex = Integer.toHexString(value.toInt() and 0xFF)
            // Values below 16 give a single digit, e.g. 10 gives "a", so a prefix is appended
            // first to keep every byte at the same width.
            if (hex.length < 2) {
                builder.append(NativeStringDecoder.decode(byteArrayOf(), 188))
            }
            builder.append(hex)
        }
        return builder.toString()
    }

    /**
     * Same steps as hashHex, with a different digest algorithm name.
     */
    fun hashHexAlt(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(NativeStringDecoder.decode(byteArrayOf(), 175))
            val raw = digest.digest(input.toByteArray())
            raw.toHex()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Same steps again, with a third digest algorithm name.
     */
    fun hashHexAlt2(input: String): String {
        return try {
            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 107))
            val raw = digest.digest(input.toByteArray())
            raw.toHex()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
