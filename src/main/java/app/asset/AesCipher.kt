/*
 * Encrypts and decrypts text with a symmetric cipher, using a key built from a password and an IV
 * taken from a string, with Base64 text on the encrypted side. Text goes through encrypt and then
 * encryptBytesToBase64, and Base64 text goes through decryptBase64 and then decryptBytes. Both
 * directions build the key with buildKey and turn the IV, plaintext and result into bytes with the
 * same CHARSET, so a round trip only matches if that stays the same. Failures are caught and
 * logged, and never reach the caller.
 */
package app.asset

import android.util.Base64
import app.base.codec.text.decoder.StringDecoder
import app.base.util.text.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    private const val KEY_LENGTH = 16
    /**
     * Shared by the key, IV, plaintext and decrypted output; changing it breaks decryption of
     * anything already encrypted.
     */
    private val CHARSET = Charset.forName(StringDecoder.decode(byteArrayOf(), 174))

    @JvmField
    val PREFIX: String = StringDecoder.decode(byteArrayOf(), 224)
    private val MARKER_A = StringDecoder.decode(byteArrayOf(), 173)
    private val MARKER_B = StringDecoder.decode(byteArrayOf(), 6)
    private val MARKER_C = StringDecoder.decode(byteArrayOf(), 145)

    /**
     * A value already at least width long comes back unchanged; otherwise pad is appended once per
     * missing character, e.g. "abc" with width 16 gets 13 appends.
     */
    private fun padTo(value: String, width: Int, pad: String): String {
        if (value.length >= width) return value
        val builder = StringAppender.builderOf(value)
        repeat(width - value.length) { builder.append(pad) }
        return builder.toString()
    }

    /**
     * Passwords longer than KEY_LENGTH are not cut short, so the key length follows the encoded
     * password; a length the cipher rejects makes init throw and takes the catch path.
     */
    private fun buildKey(password: String): SecretKeySpec {
        val padded = padTo(password, KEY_LENGTH, StringDecoder.decode(byteArrayOf(), 34))
        return SecretKeySpec(padded.toByteArray(CHARSET), StringDecoder.decode(byteArrayOf(), 61))
    }

    /**
     * NO_WRAP keeps line breaks out of the Base64 text, in both directions.
     */
    private fun decodeBase64(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    private fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decryptBase64(text: String, key: String, iv: String): String {
        return decryptBytes(decodeBase64(text), key, iv)
    }

    // Falls back to the input bytes when decryption fails.
    fun decryptBytes(data: ByteArray, key: String, iv: String): String {
        val output = try {
            val cipher = Cipher.getInstance(NativeStringDecoder.decode(byteArrayOf(), 222))
            val keySpec = buildKey(key)
            // The IV length in bytes must suit the cipher, or init throws.
            val ivSpec = IvParameterSpec(iv.toByteArray(CHARSET))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the input bytes are turned into text as they are, so callers get the
            // unchanged data back instead of an error.
            data
        }
        return String(output, CHARSET)
    }

    fun encrypt(text: String, key: String, iv: String): String {
        val input = text.toByteArray(CHARSET)
        return encryptBytesToBase64(input, key, iv)
    }

    // Answers an empty text when encryption fails.
    fun encryptBytesToBase64(data: ByteArray, key: String, iv: String): String {
        val output = try {
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 217))
            val keySpec = buildKey(key)
            val ivSpec = IvParameterSpec(iv.toByteArray(CHARSET))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty array encodes to an empty Base64 string.
            ByteArray(0)
        }
        return encodeBase64(output)
    }
}
