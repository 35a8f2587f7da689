/*
 * Pairs a value of any type with its Metadata and an optional tag, which defaults to empty.
 */
package app.book

import app.book.model.Metadata
import app.util.format.builder.StringAppender
import com.vg.nativecodec.NativeStringDecoder

data class Tagged<T>(
    val value: T,
    val info: Metadata,
    val tag: String = ""
) {
    override fun toString(): String {
        // Puts a decoded segment before each property, then returns StringAppender.build's result
        // for the builder.
        val sb = StringBuilder()
            .append(NativeStringDecoder.decodeString(ByteArray(0), 135)).append(value)
            .append(NativeStringDecoder.decodeString(ByteArray(0), 93)).append(info)
            .append(NativeStringDecoder.decodeString(ByteArray(0), 188)).append(tag)
        return StringAppender.build(ByteArray(0), 255, sb)
    }
}
