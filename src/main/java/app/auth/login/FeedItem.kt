/*
 * Holds one feed entry as Gson reads it from JSON, each field's SerializedKey naming its key and
 * the STYLE constants giving the values of type. viewBundle is marked Transient, so Gson skips it
 * and callers attach a view callback at runtime. toString joins decoded labels with the main
 * fields, and the Parcelable members come from the companion CREATOR and the overrides below.
 */
package app.auth.login

import android.os.Parcel
import android.os.Parcelable
import app.common.format.builder.util.StringAppender
import app.common.strings.codec.decoder.StringDecoder
import app.callback.Callback2
import com.google.gson.annotations.SerializedName as SerializedKey
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.android.parcel.Parcelize

@Parcelize
open class FeedItem : Parcelable {
    /**
     * Each STYLE value is a number that type may hold, and STYLE_NONE is its default.
     */
    companion object {
        /**
         * 无图样式
         */
        const val STYLE_NONE = 0

        /**
         * 1-小图样式
         */
        const val STYLE_ONE = 1

        /**
         * 3-三图样式
         */
        const val STYLE_THREE = 3

        /**
         * 4-大图新闻的样式
         */
        const val STYLE_FOUR = 4

        /**
         * 5-单卡片的样式
         */
        const val STYLE_FIVE = 5

        // The creator @Parcelize generates, written out (no parcelize compiler plugin here).
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedItem> {
            // Reads nothing from the parcel, so the returned item has every field at its declared
            // default.
            override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem()

            override fun newArray(size: Int): Array<FeedItem?> = arrayOfNulls(size)
        }
    }

    /**
     * 是否需要下载
     */
    @SerializedKey("isNeedDownload")
    var isNeedDownload: Boolean = false

    /**
     * 是否可以关闭
     */
    @SerializedKey("isClose")
    var isClose: Boolean = false

    /**
     * 标题
     */
    @SerializedKey("title")
    var title: String? = null

    /**
     * 描述文案
     */
    @SerializedKey("desc")
    var desc: String? = null

    /**
     * 资讯logo
     */
    @SerializedKey("logoUrl")
    var logoUrl: String? = null

    /**
     * 作者
     */
    @SerializedKey("author")
    var author: String? = null

    @SerializedKey("hotImage")
    var hotImage: String? = null

    @SerializedKey("jumpUrl")
    var jumpUrl: String? = null

    @SerializedKey("brandName")
    var brandName: String? = null

    @SerializedKey("newsTab")
    var newsTab: NewsTab? = null

    @SerializedKey("updateTime")
    var updateTime: String? = null

    /**
     * When JSON lacks hotScore, Gson leaves this at 0.0.
     */
    @SerializedKey("hotScore")
    var hotScore: Double = 0.0

    @SerializedKey("hotWord")
    var hotWord: String? = null

    /**
     * 图片集
     */
    @SerializedKey("imgList")
    var imgList: List<String>? = null

    /**
     * Kotlin's Transient marks the JVM field transient, and Gson leaves transient fields out of
     * both reading and writing.
     */
    @Transient
    var viewBundle: Callback2<ViewBundle>? = null

    @SerializedKey("type")
    var type: Int = STYLE_NONE

    /**
     * The default text is decoded each time a FeedItem is built; a JSON sdkType replaces it.
     */
    @SerializedKey("sdkType")
    var sdkType: String = NativeStringDecoder.decode(byteArrayOf(), 81)

    /**
     * 热榜ID，默认使用-1表示
     */
    @SerializedKey("hotId")
    var hotId: Long = -1L

    override fun toString(): String {
        // Labels and values go in the order type, title, desc, author, updateTime, imgList, and
        // jumpUrl and ')' are passed to StringAppender as separate arguments.
        return StringAppender.appendToString(
            StringBuilder()
                .append(NativeStringDecoder.decode(byteArrayOf(), 69))
                .append(type)
                .append(StringDecoder.decode(byteArrayOf(), 151)).append(title)
                .append(NativeStringDecoder.decode(byteArrayOf(), 57)).append(desc)
                .append(StringDecoder.decode(byteArrayOf(), 19)).append(author)
                .append(NativeStringDecoder.decode(byteArrayOf(), 201))
                .append(updateTime).append(NativeStringDecoder.decode(byteArrayOf(), 169))
                .append(imgList)
                .append(NativeStringDecoder.decode(byteArrayOf(), 145)), jumpUrl, ')'
        )
    }

    /**
     * Zero tells Parcel that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // @Parcelize writes the primary constructor's properties, and this class has none.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
