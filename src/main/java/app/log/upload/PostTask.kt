/*
 * Runs one blocking request and reports its outcome through a LoadCallback. run builds headers and
 * a URL from the config's base address plus three parameters, then fetches the body with
 * NetworkUtils. It parses the body into a ParseResult of SettingsRecord and calls exactly one of
 * onSuccess or onFailure.
 */
package app.log.upload

import app.tracking.callback.Config
import app.util.text.codec.impl.StringDecoder
import app.util.url.builder.UrlAppender
import com.bytedance.applog.AppLog
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONException

class PostTask(
    config: Config,
    private val firstParam: String,
    private val secondParam: String,
    private val thirdParam: String,
    private val callback: LoadCallback
) : Runnable {

    private val holder: BaseHandler = PostHolderImpl(config)

    override fun run() {
        val headers = HashMap<String, String>()
        headers[StringDecoder.decode(byteArrayOf(), 161)] = NativeStringDecoder.decode(byteArrayOf(), 163)
        headers[NativeStringDecoder.decode(byteArrayOf(), 99)] = StringDecoder.decode(byteArrayOf(), 13)
        if (AppLog.getEncryptAndCompress()) {
            // This header is added only when AppLog reports encryption and compression as enabled.
            headers[StringDecoder.decode(byteArrayOf(), 129)] = StringDecoder.decode(byteArrayOf(), 186)
        }
        // Base address from the config followed by the three request parameters
        val builder = StringBuilder()
        builder.append(holder.config.baseUrl)
        UrlAppender.appendDecoded(byteArrayOf(), 218, builder, firstParam)
        UrlAppender.appendDecoded(byteArrayOf(), 204, builder, secondParam)
        // The last append also builds the final URL string, so the parameter order is fixed by
        // these three calls.
        val url = UrlAppender.appendDecodedAndBuild(byteArrayOf(), 103, builder, thirdParam)

        var body: String? = null
        try {
            // Any request exception is printed and swallowed, leaving body null so the empty-body
            // branch below handles it.
            body = NetworkUtils.request(0, url, headers, null, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val error = body.isNullOrEmpty()

        var code: Int = -1
        var message = ""
        var settingsRecord: SettingsRecord? = null
        var parsed: ParseResult<SettingsRecord>? = null
        if (error) {
            parsed = ParseResult()
            parsed.data = null
            parsed.message = StringDecoder.decode(byteArrayOf(), 131)
            parsed.code = -1
        } else {
            try {
                // A JSONException leaves parsed null, which ends in onFailure(-1, "").
                parsed = ParseResult.parse(
                    json = body!!,
                    SettingsRecord::class.java)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        var success = false
        if (parsed != null) {
            code = parsed.code
            message = parsed.message
            settingsRecord = parsed.data
            // Only code 0 counts as success, and because optInt defaults to 0, a response lacking
            // that field also passes.
            success = parsed.code == 0
        }
        // A success code without a data object still goes to onFailure, carrying code 0.
        if (success && settingsRecord != null) {
            callback.onSuccess(settingsRecord)
        } else {
            callback.onFailure(code, message)
        }
    }
}
