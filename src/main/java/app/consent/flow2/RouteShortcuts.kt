/*
 * Fixed shortcuts that take no input but the context. Each one calls navigateWithString with a
 * decoded route and a decoded extra value, so changing a destination means changing its decode
 * arguments here.
 */
package app.consent.flow2

import android.content.Context
import app.security.strings.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object RouteShortcuts {
    fun openLogin(context: Context) {
        navigateWithString(
            context = context,
            path = NativeStringDecoder.decodeString(byteArrayOf(), 0),
            value = StringDecoder.decode(byteArrayOf(), 85)
        )
    }

    fun openHome(context: Context) {
        navigateWithString(
            context = context,
            path = NativeStringDecoder.decodeString(byteArrayOf(), 217),
            value = StringDecoder.decode(byteArrayOf(), 210)
        )
    }

    fun openProfile(context: Context) {
        navigateWithString(
            context = context,
            path = StringDecoder.decode(byteArrayOf(), 93),
            value = StringDecoder.decode(byteArrayOf(), 13)
        )
    }
}
