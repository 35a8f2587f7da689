/*
 * Loads a page for a bvid by turning the bvid into an asset key, reading that asset, and
 * AES-decrypting it with the token. Each step that yields nothing ends in a Result2 error. Only a
 * non-empty decrypted string becomes a success.
 */
package app.asset

import android.content.Context
import app.core.Result2
import app.strings.builder.StringAppender
import app.strings.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object AdStatsReporter {

    private val TAG = StringDecoder.decode(byteArrayOf(), 209)



    fun loadPage(context: Context, bvid: String, token: String): Result2<String> {
        val logTag = StringDecoder.decode(byteArrayOf(), 195)
        val builder = StringBuilder()
        StringAppender.appendDecoded(byteArrayOf(), 22, builder, bvid)
        // token 是解密密钥，不写入日志
        Logger2.logInfo(logTag, StringAppender.appendDecodedAndBuild(byteArrayOf(), 28, builder, "***"))
        // The key is a decoded prefix followed by the hex digest that sanitizeKey returns for the
        // bvid.
        val key = buildKey(bvid)
        val response: Result2<String>? = if (key.isEmpty()) {
            Result2.error(message = StringDecoder.decode(byteArrayOf(), 149) + key + "]")
        } else {
            // A null or empty read is turned into an error here, so decryption only ever receives
            // real content.
            val result = AssetReader.readAsset(context, key)
            if (result == null || result.isEmpty()) {
                Result2.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 53) + result + "]")
            } else {
                // token 同时作为密钥和IV
                val resultStr = AesCipher.decryptBase64(result, token, token)
                // An empty decryption result counts as failure, not as a valid empty page.
                if (resultStr.isEmpty()) {
                    Result2.error(message = StringDecoder.decode(byteArrayOf(), 133) + resultStr + "]")
                } else {
                    Result2.success(data = resultStr)
                }
            }
        }
        return response ?: Result2.error(message = NativeStringDecoder.decodeString(byteArrayOf(), 234))
    }

    private fun buildKey(bvid: String): String {
        val newBvid = sanitizeKey(bvid)
        return StringDecoder.decode(byteArrayOf(), 53) + newBvid
    }

    private fun sanitizeKey(value: String): String {
        return DigestHelper.hashHexAlt(value)
    }
}
