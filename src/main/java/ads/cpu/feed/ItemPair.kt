/*
 * Data class pairing a label with two optional callbacks. Equality, hashing and copy cover only
 * those three constructor values; selected is a mutable body property outside them.
 */
package ads.cpu.feed

import app.ads.manager.ActionTarget
import app.ad.view.ActionCallback
import app.text.builder.core.impl.StringAppender
import app.text.codec.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * 条目键值对结构
 *
 * @param label 条目标签文本
 * @param first 第一个回调
 * @param second 第二个回调
 */
data class ItemPair(
    val label: String,
    val first: ActionCallback? = null,
    val second: ActionCallback? = null
) {

    var selected: ActionTarget? = null

    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 36)).append(label)
            .append(StringDecoder.decode(byteArrayOf(), 223)).append(first)
            .append(NativeStringDecoder.decode(byteArrayOf(), 55)).append(second)
        // The final text comes from StringAppender.closeAndBuild applied to the builder, not from
        // builder.toString directly.
        return StringAppender.closeAndBuild(byteArrayOf(), 99, builder)
    }
}
