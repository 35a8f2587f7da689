/*
 * Groups a root view with two lists of views, the value that FeedItem's viewBundle callback
 * carries. As a data class it compares by all three, and toString lists them in order.
 */
package app.auth.login

import android.view.View
import app.common.format.builder.util.StringAppender
import app.common.strings.codec.decoder.StringDecoder

data class ViewBundle(val view: View, val firstViews: List<View>, val secondViews: List<View>) {
    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 67)).append(view)
            .append(StringDecoder.decode(byteArrayOf(), 210)).append(firstViews)
            .append(StringDecoder.decode(byteArrayOf(), 101)).append(secondViews)
        return StringAppender.appendDecodedToString(byteArrayOf(), 197, builder)
    }
}
