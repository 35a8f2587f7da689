/*
 * Encrypts and decrypts text with a symmetric javax.crypto Cipher, carrying ciphertext as NO_WRAP
 * Base64. Both directions fit key and IV to 16 characters with fitToKeyLength, turn them into
 * bytes with CHARSET and build the key through buildKeySpec. On any exception, decryption returns
 * the input bytes read as text and encryption returns the input Base64-encoded, so callers always
 * get a string back.
 */
package app.activity.tracker.util

import android.util.Base64
import com.vg.nativecodec.NativeStringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.support.text.codec.internal.StringDecoder
import app.support.strings.builder.StringAppender

/**
 * 对称加解密工具类，密文以 Base64 文本传输。
 */
object TextCipher {
    @JvmField
    val LABEL: String = NativeStringDecoder.decodeString(byteArrayOf(), 254)
    private val CHARSET: Charset = Charset.forName(NativeStringDecoder.decodeString(byteArrayOf(), 215))
    private val RESERVED_TEXT: String = StringDecoder.decode(byteArrayOf(), 165)
    private const val KEY_LENGTH = 16
    private val SPARE_TEXT: String = StringDecoder.decode(byteArrayOf(), 62)
    private val EXTRA_TEXT: String = StringDecoder.decode(byteArrayOf(), 4)

    /**
     * Callers pass an already fitted 16-character key, so the padding step here appends nothing
     * for them.
     */
    private fun buildKeySpec(raw: String): SecretKeySpec {
        val prepared = padToLength(raw, KEY_LENGTH, StringDecoder.decode(byteArrayOf(), 220))
        val bytes = prepared.toByteArray(CHARSET)
        return SecretKeySpec(bytes, StringDecoder.decode(byteArrayOf(), 240))
    }

    /** 长度不足时在末尾重复追加 [padding]，直到补足缺少的字符数。 */
    private fun padToLength(raw: String, targetLength: Int, padding: String): String {
        // Repeats are counted in missing characters, not padding length; a 10-character raw gets 6
        // appends of padding.
        return if (raw.length >= targetLength) raw
        else StringAppender.builderOf(raw)!!.apply {
            repeat(targetLength - raw.length) { append(padding) }
        }.toString()
    }

    /** 超长时截断，不足时补齐到 16 个字符。 */
    private fun fitToKeyLength(original: String): String = when {
        // A 20-character key keeps only its first 16 characters.
        original.length > KEY_LENGTH ->
            original.substring(0, KEY_LENGTH)

        original.length < KEY_LENGTH ->
            StringBuilder(original).apply {
                // Appends the decoded text until the length is exactly KEY_LENGTH; 12 characters
                // need four one-character appends.
                while (length != KEY_LENGTH) append(NativeStringDecoder.decodeString(byteArrayOf(), 40))
            }.toString()

        else -> original
    }

    private fun decodeBase64(content: String): ByteArray =
        Base64.decode(content, Base64.NO_WRAP)

    private fun encodeBase64(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decryptBase64(ciphertext: String, key: String, iv: String): String =
        decryptBytes(decodeBase64(ciphertext), key, iv)

    /** 解密失败时原样返回输入数据。 */
    fun decryptBytes(bytes: ByteArray, key: String, iv: String): String {
        // The try expression yields either the decrypted bytes or, from the catch, the untouched
        // input.
        val result = try {
            val keySpec = buildKeySpec(fitToKeyLength(key))
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 159)).apply {
                init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(fitToKeyLength(iv).toByteArray(CHARSET)))
            }
            cipher.doFinal(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            bytes
        }
        // Both outcomes are read with CHARSET, so a failed decryption returns the ciphertext bytes
        // as text.
        return String(result, CHARSET)
    }

    fun encryptString(plaintext: String, key: String, iv: String): String =
        encryptBytes(plaintext.toByteArray(CHARSET), key, iv)

    /** 加密失败时对原始输入做 Base64 编码后返回。 */
    fun encryptBytes(bytes: ByteArray, key: String, iv: String): String {
        val result = try {
            val keySpec = buildKeySpec(fitToKeyLength(key))
            // The transformation name comes from NativeStringDecoder here, while decryption takes
            // its name from StringDecoder.
            val cipher = Cipher.getInstance(NativeStringDecoder.decodeString(byteArrayOf(), 4)).apply {
                init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(fitToKeyLength(iv).toByteArray(CHARSET)))
            }
            cipher.doFinal(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            bytes
        }
        // Both outcomes are Base64-encoded, so failure output has the same form as ciphertext.
        return encodeBase64(result)
    }
}
