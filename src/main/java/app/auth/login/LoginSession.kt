/*
 * Holds the state of one login attempt keyed by a session ID, with app info, authorization code,
 * token and state assigned after construction through mutable properties. The nested data classes
 * map the JSON keys "appid" and "code" through Gson's SerializedName and build their text by
 * joining decoded fragments with field values. The companion exposes type codes and decoded string
 * constants.
 */
package app.auth.login

import app.common.format.decode.StringBuilderDecoder
import app.common.text.decode.StringDecoder
import com.google.gson.annotations.SerializedName as SerializedKey
import com.vg.nativecodec.NativeStringDecoder

/**
 * 登录会话，保存会话 ID 以及与之关联的应用信息和授权码。
 *
 * @property sessionId 此登录会话的标识符。
 */
class LoginSession(
    val sessionId: String
) {
    /** 应用信息。 */
    var appInfo: AppInfo? = null

    /** 授权码。 */
    var authCode: AuthCode? = null

    var token: String = ""

    /**
     * Decoded once per instance when the session is created; callers may overwrite it later.
     */
    var state: String = StringDecoder.decodeString(byteArrayOf(), 25)

    /** 检查提供的会话 ID 是否与此会话匹配。 */
    fun matchesSessionId(sessionId: String): Boolean = (this.sessionId == sessionId)

    /** 应用信息。 */
    data class AppInfo(
        @field:SerializedKey("appid")
        val appId: String?,
    ) {
        override fun toString(): String {
            // A null appId is appended as the text "null" by StringBuilder.
            val builder = StringBuilder().append(StringDecoder.decodeString(byteArrayOf(), 118))
                .append(appId)
            return StringBuilderDecoder.appendAndBuild(byteArrayOf(), 76, builder)
        }
    }

    /** 认证授权码。 */
    data class AuthCode(
        @field:SerializedKey("appid")
        val appId: String?,
        @field:SerializedKey("code")
        val code: String,
    ) {
        /**
         * Same pattern as AppInfo, with a decoded separator between appId and code.
         */
        override fun toString(): String {
            val builder = StringBuilder().append(NativeStringDecoder.decode(byteArrayOf(), 245))
                .append(appId).append(StringDecoder.decodeString(byteArrayOf(), 134))
                .append(code)
            return StringBuilderDecoder.appendDecodedAndBuild(byteArrayOf(25), 118, builder)
        }
    }

    /** 会话使用的常量。 */
    companion object {
        /**
         * Distinct int codes 0 to 2; nothing in this class reads them.
         */
        const val TYPE_REGISTER = 0
        const val TYPE_NONE = 1
        const val TYPE_LOGIN = 2

        @JvmField
        val PREFIX: String = NativeStringDecoder.decode(byteArrayOf(), 205)

        @JvmField
        val SUFFIX: String = StringDecoder.decodeString(byteArrayOf(), 50)

        @JvmField
        val SEPARATOR: String = StringDecoder.decodeString(byteArrayOf(), 130)
    }
}
