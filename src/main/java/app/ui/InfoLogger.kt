/*
 * Result callback that logs a decoded prefix plus the loaded component's delay at debug level;
 * startActivity passes it to startLoad.
 */
package app.ui

import app.core2.Logger2
import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import com.vg.nativecodec.cUJLUO

object InfoLogger : ResultCallback2 {
    override fun handleResult(componentBuilder: ComponentBuilder) {
        val keyCode = cUJLUO.ooOOOoOo(byteArrayOf(), 11)
        Logger2.logDebug(keyCode + componentBuilder.delayMs)
    }
}
