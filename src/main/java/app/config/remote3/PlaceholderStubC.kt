/*
 * Holds a remote configuration object read from JSON, with each property bound to a key through
 * Gson's SerializedName, imported as SerializedKey. Most string defaults come from a decoder call
 * made at construction. Four predicates compare a property with a decoded string, and toString
 * shows only the first four properties.
 */
package app.config.remote3

import app.cache.StringDecoder
import com.google.gson.annotations.SerializedName as SerializedKey
import com.vg.nativecodec.NativeStringDecoder

data class PlaceholderStubC(
    @field:SerializedKey("showPrivacy") var showPrivacy: String? = NativeStringDecoder.decodeString(byteArrayOf(), 20),
    @field:SerializedKey("showWallpaper") var showWallpaper: String? = NativeStringDecoder.decodeString(byteArrayOf(), 216),
    @field:SerializedKey("showPermission") var showPermission: String? = StringDecoder.decode(byteArrayOf(), 148),
    @field:SerializedKey("a") var slotOne: String? = NativeStringDecoder.decodeString(byteArrayOf(), 206),
    @field:SerializedKey("b") var slotTwo: String? = NativeStringDecoder.decodeString(byteArrayOf(), 221),
    @field:SerializedKey("permissionCtr") var permissionCtr: String = StringDecoder.decode(byteArrayOf(), 42),
    @field:SerializedKey("permissionTimeoutInit") var permissionTimeoutInit: String? = null,
    @field:SerializedKey("maxPerSdk") var maxPerSdk: Int = 28,
    @field:SerializedKey("showWidget") var showWidget: String? = NativeStringDecoder.decodeString(byteArrayOf(), 117),
    @field:SerializedKey("nqdt") var nqdt: String? = StringDecoder.decode(byteArrayOf(), 130)
) {
    /**
     * Kotlin == calls equals, so these checks compare string contents and tolerate a null property
     * without throwing.
     */
    fun isShowPermissionSet() = showPermission == StringDecoder.decode(byteArrayOf(), 248)
    fun isShowWallpaperSet() = showWallpaper == StringDecoder.decode(byteArrayOf(), 171)
    fun isShowPrivacySet() = showPrivacy == StringDecoder.decode(byteArrayOf(), 85)
    fun isSlotOneMatch() = slotOne == StringDecoder.decode(byteArrayOf(), 86)

    // Only the first four fields are included.
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 23) + showPrivacy +
            StringDecoder.decode(byteArrayOf(), 246) + showWallpaper +
            StringDecoder.decode(byteArrayOf(), 12) + showPermission +
            NativeStringDecoder.decodeString(byteArrayOf(), 166) + slotOne + ')'
}
