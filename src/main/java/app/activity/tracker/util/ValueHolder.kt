/*
 * A shared JsonLogger singleton with its own tag. @JvmStatic gives Java callers a static
 * getInstance().
 */
package app.activity.tracker.util

import app.log2.JsonLogger
import app.common.security.codec.text.StringDecoder

object ValueHolder : JsonLogger() {
    override var tag: String = StringDecoder.decode(byteArrayOf(), 28)

    @JvmStatic
    val instance: ValueHolder
        get() = this
}
