/*
 * Represents one icon-load target, identified by a source string, a tag or an ApplicationInfo.
 * Instances can only be built through the companion factories because the constructor is private.
 * Equality and hashing cover all three fields, so instances can serve as hash keys.
 */
package app.icon.loader

import android.content.pm.ApplicationInfo
import app.text.build.builder.StringAppender
import app.text.decode.codec.bytes.StringDecoder

class AppTarget private constructor() {

    @Transient
    var appInfo: ApplicationInfo? = null

    @Transient
    var source: String = ""

    @Transient
    var tag: String = ""

    companion object {

        /**
         * Each factory fills one field and leaves the others at their defaults, "" or null.
         */
        @JvmStatic
        fun fromSource(source: String): AppTarget =
            AppTarget().apply {
                this.source = source
            }

        @JvmStatic
        fun fromTag(tag: String): AppTarget =
            AppTarget().apply {
                this.tag = tag
            }

        @JvmStatic
        fun fromAppInfo(appInfo: ApplicationInfo): AppTarget =
            AppTarget().apply {
                this.appInfo = appInfo
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppTarget

        if (tag != other.tag) return false
        if (appInfo != other.appInfo) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Example: tag "", appInfo null and source "a" give 0, then 31*0+0=0, then 31*0+97=97.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (appInfo?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 69)).append(tag)
            .append(StringDecoder.decode(byteArrayOf(), 74))
            .append(appInfo?.packageName)
            .append(StringDecoder.decode(byteArrayOf(), 244)).append(source)
        return StringAppender.appendDecoded(byteArrayOf(), 157, builder)
    }
}
