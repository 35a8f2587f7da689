/*
 * Holds one ad SDK configuration entry as Gson maps it from JSON keys, with raw string fields that
 * typed helpers read on demand. The sdkType field is matched against decoded constants to tell
 * three SDK kinds apart. The news-ad strings are parsed into a boolean and ints, with fixed
 * fallbacks when they are not plain integers. The s1 and t1 fields use the same Gson annotation
 * under another import alias.
 */
package app.ad.data.config.sdk.model

import app.auth.login.LoginSession
import com.google.gson.annotations.SerializedName as ComponentMatcher
import com.google.gson.annotations.SerializedName as SerializedKey
import app.util.text.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class AdItem {
    /**
     * The Gson keys differ from the property names; appInfo and authCode have private setters, so
     * outside code can read them but not assign them, while Gson fills them by reflection.
     */
    @SerializedKey("tt")
    var appInfo: LoginSession.AppInfo? = null
        private set

    @SerializedKey("baidu")
    var authCode: LoginSession.AuthCode? = null
        private set

    @SerializedKey("sdkType")
    var sdkType: String = ""

    /**
     * These four settings are kept raw as strings; the helpers below parse them again on each
     * call.
     */
    @SerializedKey("useNewsAd")
    var useNewsAd: String = StringDecoder.decodeString(byteArrayOf(), 34)

    @SerializedKey("newsFirstAd")
    var newsFirstAd: String = NativeStringDecoder.decodeString(byteArrayOf(), 252)

    @SerializedKey("newsAdInterval")
    var newsAdInterval: String = NativeStringDecoder.decodeString(byteArrayOf(), 211)

    @SerializedKey("newsFont")
    var newsFont: String = StringDecoder.decodeString(byteArrayOf(), 24)

    @SerializedKey("appid")
    var appId: String = ""

    @SerializedKey("code")
    var code: String = ""

    @SerializedKey("appkey")
    var appKey: String = ""

    @SerializedKey("list_msg")
    var listMsg: String = ""

    @ComponentMatcher("s1")
    var s1: String = ""

    @ComponentMatcher("t1")
    var t1: String = ""

    @SerializedKey("video_back")
    var videoBack: String = ""

    @SerializedKey("video_base")
    var videoBase: String = ""

    @SerializedKey("related_msg")
    var relatedMsg: String = ""

    /**
     * Each check decodes its constant on every call and compares it exactly, so any difference in
     * case or whitespace in sdkType gives false.
     */
    fun isSdkTypeA(): Boolean {
        return sdkType == NativeStringDecoder.decodeString(byteArrayOf(), 93)
    }

    fun isSdkTypeB(): Boolean {
        return sdkType == NativeStringDecoder.decodeString(byteArrayOf(), 224)
    }

    fun isSdkTypeC(): Boolean {
        return sdkType == StringDecoder.decodeString(byteArrayOf(), 18)
    }

    /**
     * True only when the value parses to 1, so "1" and "01" pass, while "" or " 1" fall back to 0
     * and give false.
     */
    fun isUseNewsAd(): Boolean {
        return (useNewsAd.toIntOrNull() ?: 0) == 1
    }

    /**
     * Non-integer text yields a default: 1 here, 3 for the interval and 1 for the font; "5" gives
     * 5, and "" gives 1.
     */
    fun getNewsFirstAdInt(): Int {
        return newsFirstAd.toIntOrNull() ?: 1
    }

    fun getNewsAdIntervalInt(): Int {
        return newsAdInterval.toIntOrNull() ?: 3
    }

    fun getNewsFontInt(): Int {
        return newsFont.toIntOrNull() ?: 1
    }

    /**
     * Lists sdkType, appId and the four news settings between decoded labels and closes with ']';
     * all other fields are left out.
     */
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decodeString(byteArrayOf(), 204))
            append(sdkType)
            append(NativeStringDecoder.decodeString(byteArrayOf(), 203))
            append(appId)
            append(StringDecoder.decodeString(byteArrayOf(), 115))
            append(useNewsAd)
            append(NativeStringDecoder.decodeString(byteArrayOf(), 46))
            append(newsFirstAd)
            append(StringDecoder.decodeString(byteArrayOf(), 140))
            append(newsAdInterval)
            append(StringDecoder.decodeString(byteArrayOf(), 95))
            append(newsFont)
            append(']')
        }
    }

    companion object {
        /**
         * JvmField exposes these decoded values to Java callers as plain static fields; each one
         * is decoded once, when the companion loads.
         */
        @JvmField
        val constA = StringDecoder.decodeString(byteArrayOf(), 209)
        @JvmField
        val constB = StringDecoder.decodeString(byteArrayOf(), 251)
        @JvmField
        val constC = StringDecoder.decodeString(byteArrayOf(), 134)

        @Deprecated("no use")
        @JvmStatic
        fun noUse1() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse2() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse3() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse4() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse5() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse6() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse7() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse8() {

        }
        @Deprecated("no use")
        @JvmStatic
        fun noUse9() {

        }
    }

}
