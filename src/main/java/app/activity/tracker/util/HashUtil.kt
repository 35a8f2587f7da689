/*
 * Hashes UTF-8 text with MessageDigest and renders the digest bytes as lowercase hex. The three
 * digest functions differ only in the algorithm name they decode for getInstance, and each passes
 * its bytes to toHexString. On any exception the stack trace is printed and an empty string is
 * returned instead of throwing.
 */
package app.activity.tracker.util

import app.core.strings.codec.decoder.StringDecoder
import java.security.MessageDigest

object HashUtil {
    fun toHexString(digest: ByteArray): String {
        val sb = StringBuilder()
        for (b in digest) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // ff rather than ffffffff.
            val abyte = b.toInt() and 0xFF
            val hstr = Integer.toHexString(abyte)
            // Values below 16, such as 0x0A giving a, yield a single digit, so a decoded string is
            // placed in front of them.
            if (hstr.length < 2) {
                sb.append(StringDecoder.decode(byteArrayOf(), 41))
            }
            sb.append(hstr)
        }
        return sb.toString()
    }

    fun digestToHexSecond(input: String): String {
        var result = ""
        try {
            val instance = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 60))
            val bytes = input.toByteArray(Charsets.UTF_8)
            val digest = instance.digest(bytes)
            result = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    fun digestToHex(input: String): String {
        var result: String = ""
        try {
            val instance = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 144))
            val bytes = input.toByteArray(Charsets.UTF_8)
            val digest = instance.digest(bytes)
            result = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun digestToHexThird(input: String): String {
        var result = ""
        try {
            val instance = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 170))
            val bytes = input.toByteArray(Charsets.UTF_8)
            val digest = instance.digest(bytes)
            result = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
