/*
 * Holds a name together with a lifecycle owner, callbacks, a timestamp, flags, paging values and
 * an optional string map of extras. Only the constructor values take part in data-class equality
 * and copy, while the body fields are set after construction. putExtra fills the extras map
 * lazily, and toString renders a subset of the fields.
 */
package app.book.model

import androidx.lifecycle.LifecycleOwner
import app.ad.view.ActionCallback
import app.book.CardItem
import com.vg.nativecodec.NativeStringDecoder
import util.codec.StringDecoder
import util.text.StringAppender

data class Track(
    val name: String,
    var owner: LifecycleOwner? = null,
    var origin: ActionCallback? = null,
    var timestamp: Long = 0L,
    var flags: Int = 0
) {
    var tag: String = ""
    var slot: CardItem? = null
    var position: Int = 0
    var total: Int = 0
    var previous: ActionCallback? = null
    var next: ActionCallback? = null
    var parent: ActionCallback? = null
    var page: Int = 0
    var extras: HashMap<String, String>? = null

    /**
     * Creates the map on the first call, then puts first and second under two decoded keys on
     * every call.
     */
    fun putExtra(first: String, second: String) {
        if (extras == null) {
            extras = hashMapOf()
        }
        extras?.put(NativeStringDecoder.decodeString(byteArrayOf(), 221), first)
        extras?.put(StringDecoder.decode(byteArrayOf(), 109), second)
    }

    // Labels are stored encoded and decoded at runtime.
    override fun toString(): String = StringAppender.appendIntCharAndBuild(StringBuilder().apply {
        append(NativeStringDecoder.decodeString(byteArrayOf(), 200))
        append(name)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 200))
        // Shows only whether owner and origin are set, as true or false.
        append(owner != null)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 144))
        append(origin != null)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 191))
        append(timestamp)
        append(StringDecoder.decode(byteArrayOf(), 69))
        append(flags)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 54))
        append(tag)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 23))
    }, position, ')')
}
