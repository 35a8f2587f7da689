/*
 * Holds the data for one card: the constructor values drive the generated equals, hashCode and
 * copy, while the mutable fields in the body are set after construction and are left out of them.
 * Extra values of any type can be attached by key, and toString writes each constructor property
 * after a decoded segment. The companion holds four integer type constants and nine labels,
 * computed once when the class loads.
 */
package app.book

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.book.core.view.ChildViewsProvider
import app.util.format.builder.StringAppender
import app.util.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

data class CardItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val view: View,
    val rank: Int,
    val tags: List<String>?,
    val label: String,
    val caption: String,
    val thumbnail: Bitmap?
) {
    var spanCount: Int = 0
    var position: Int = 0
    var note: String = ""
    var clickListener: View.OnClickListener? = null
    var childViewsProvider: ChildViewsProvider<ViewGroup, List<View>>? = null

    /**
     * Stays null until the first putExtra, so cards without extras never allocate a map.
     */
    private var extras: MutableMap<String, Any>? = null

    fun putExtra(key: String, value: Any) {
        if (extras == null) extras = HashMap()
        // A repeated key replaces the earlier value.
        extras!![key] = value
    }

    /**
     * Returns null both when nothing was ever stored and when the key is absent.
     */
    fun getExtra(key: String): Any? = extras?.get(key)

    override fun toString(): String {
        // Puts a decoded segment before each of the nine constructor properties in declaration
        // order; a null tags or thumbnail is appended as "null".
        val sb = StringBuilder()
            .append(StringDecoder.decode(ByteArray(0), 179)).append(id)
            .append(StringDecoder.decode(ByteArray(0), 35)).append(title)
            .append(StringDecoder.decode(ByteArray(0), 17)).append(subtitle)
            .append(StringDecoder.decode(ByteArray(0), 43)).append(view)
            .append(NativeStringDecoder.decodeString(ByteArray(0), 158)).append(rank)
            .append(StringDecoder.decode(ByteArray(0), 108)).append(tags)
            .append(StringDecoder.decode(ByteArray(0), 82)).append(label)
            .append(NativeStringDecoder.decodeString(ByteArray(0), 174)).append(caption)
            .append(StringDecoder.decode(ByteArray(0), 34)).append(thumbnail)
        return StringAppender.build(ByteArray(0), 135, sb)
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4

        @JvmField
        val LABEL_1 = NativeStringDecoder.decodeString(ByteArray(0), 234)
        @JvmField
        val LABEL_2 = StringDecoder.decode(ByteArray(0), 249)
        @JvmField
        val LABEL_3 = NativeStringDecoder.decodeString(ByteArray(0), 252)
        @JvmField
        val LABEL_4 = NativeStringDecoder.decodeString(ByteArray(0), 10)
        @JvmField
        val LABEL_5 = NativeStringDecoder.decodeString(ByteArray(0), 57)
        @JvmField
        val LABEL_6 = NativeStringDecoder.decodeString(ByteArray(0), 138)
        @JvmField
        val LABEL_7 = StringDecoder.decode(ByteArray(0), 237)
        @JvmField
        val LABEL_8 = NativeStringDecoder.decodeString(ByteArray(0), 190)
        @JvmField
        val LABEL_9 = StringDecoder.decode(ByteArray(0), 148)
    }
}
