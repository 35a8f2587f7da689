/*
 * Sends debug messages to LogHelper with a decoded tag: info goes through logTagged and log goes
 * through logLine.
 */
package app.check

import app.asset.loader.LogHelper
import app.core.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object DebugLog {
    fun info(message: String) {
        LogHelper.logTagged(StringDecoder.decode(byteArrayOf(), 17), message)
    }

    @JvmStatic
    fun log(message: String) {
        LogHelper.logLine(NativeStringDecoder.decode(byteArrayOf(), 52), message)
    }
}
