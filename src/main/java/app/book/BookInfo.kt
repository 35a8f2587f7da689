/*
 * Holds a book's title, author, summary and url as mutable strings and renders them as one line,
 * with a decoded label before each field.
 */
package app.book

import com.vg.nativecodec.NativeStringDecoder
import util.codec.StringDecoder
import util.text.StringAppender

class BookInfo {
    /**
     * All four fields start empty and are non-null, so toString never appends null.
     */
    var title = ""
    var author = ""
    var summary = ""
    var url = ""

    // Labels are stored encoded and decoded at runtime.
    override fun toString(): String = StringAppender.appendDecodedAndBuild(byteArrayOf(), 55, StringBuilder().apply {
        append(StringDecoder.decode(byteArrayOf(), 133))
        append(title)
        append(StringDecoder.decode(byteArrayOf(), 12))
        append(author)
        append(NativeStringDecoder.decodeString(byteArrayOf(), 62))
        append(summary)
        append(StringDecoder.decode(byteArrayOf(), 8))
        append(url)
    })
}
