/*
 * Pairs a position with a chapter entry; as a data class, its equality, hashing and copy use only
 * those two values.
 */
package app.book.model

import com.vg.nativecodec.NativeStringDecoder
import core.stats.AdStatsReporter
import util.codec.StringDecoder
import util.text.StringAppender

data class Slot(
    val position: Int,
    val chapter: FieldEntry
) {

    /**
     * Body properties like this and count stay outside equality and are left out of toString.
     */
    var flag: AdStatsReporter<Boolean>? = null
    var count: Int = 0

    // Labels are stored encoded and decoded at runtime.
    override fun toString(): String =
        StringAppender.appendSuffixAndBuild(byteArrayOf(43), 129, StringBuilder().apply {
            append(NativeStringDecoder.decodeString(byteArrayOf(), 128))
            append(position)
            append(StringDecoder.decode(byteArrayOf(), 244))
            append(chapter)
        })
}
