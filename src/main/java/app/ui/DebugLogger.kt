/*
 * Result callback that logs, at debug level, a decoded label followed by the finished load's
 * delay; storeAndStart passes it to startLoad.
 */
package app.ui

import app.core2.Logger2
import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import app.util.text.StringDecoder

object DebugLogger : ResultCallback2 {
    override fun handleResult(componentBuilder: ComponentBuilder) {
        Logger2.logDebug(
            StringDecoder.decodeString(byteArrayOf(), 217) + componentBuilder.delayMs
        )
    }
}
