/*
 * Runs one upload as a Runnable: it builds request headers, posts the payload's JSON to the
 * configured base URL plus path, parses the reply and reports the outcome to the callback. The
 * header set depends on AppLog's encrypt-and-compress flag. A missing or empty reply and a JSON
 * parse error both end in onFailure with code -1. Only a reply with code 0 and non-null data
 * reaches onSuccess.
 */
package app.log.upload

import com.bytedance.applog.AppLog
import com.vg.nativecodec.NativeStringDecoder
import app.common.util.text.codec.StringDecoder
import app.tracking.callback.Config
import org.json.JSONException

class UploadTask(config: Config, @JvmField val payload: UploadPayload, @JvmField val path: String, @JvmField val callback: LoadCallback) : Runnable {
    @JvmField
    var context: BaseHandler = PostHolderImpl(config)

    override fun run() {
        // Throws ClassCastException if context was reassigned to a BaseHandler other than
        // PostHolderImpl.
        val holder = context as PostHolderImpl
        val header = HashMap<String, String>()
        header[StringDecoder.decodeString(byteArrayOf(), 100)] = NativeStringDecoder.decodeString(byteArrayOf(), 9)
        val key: String
        val value: String
        // Headers differ depending on whether the payload is encrypted and compressed
        if (AppLog.getEncryptAndCompress()) {
            header[NativeStringDecoder.decodeString(byteArrayOf(), 77)] = StringDecoder.decodeString(byteArrayOf(), 139)
            key =
                StringDecoder.decodeString(byteArrayOf(), 220)
            value = StringDecoder.decodeString(byteArrayOf(), 180)
        } else {
            key =
                NativeStringDecoder.decodeString(byteArrayOf(), 102)
            value = NativeStringDecoder.decodeString(byteArrayOf(), 77)
        }
        // The branch only chooses this pair; it is written to the shared header map once here.
        header[key] = value

        val content = payload.getJSONObject()
        var result: String? = null
        try {
            // Any exception is printed and leaves result null, so it falls into the empty-reply
            // branch below.
            result = NetworkUtils.request(
                1, holder.config.baseUrl + StringDecoder.decodeString(byteArrayOf(), 81) + path, header,
                DeviceInfoUtil.compressAndEncrypt(content.toString()),
                2000
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var success = false
        var state: ParseResult<ApiResponse>? =
            if (result == null || result.isEmpty()) {
                ParseResult<ApiResponse>()
                    .also { it.data = null }
                    .also { it.code = -1 }
                    .also { it.message = StringDecoder.decodeString(byteArrayOf(), 131) }
            } else {
                try {
                    ParseResult.parse(result, ApiResponse::class.java)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

        // These defaults remain when parsing failed and state is null, giving code -1 and an empty
        // message.
        var code = -1
        var message = ""
        var response: ApiResponse? = null
        state?.let {
            code = it.code
            message = it.message
            response = it.data
            success = it.code == 0
        }

        if (success && response != null) {
            // response is captured by the let lambda, so Kotlin cannot smart-cast it and needs !!
            // despite the null check.
            callback.onSuccess(response!!)
        } else {
            callback.onFailure(code, message)
        }
    }
}
