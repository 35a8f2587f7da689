/*
 * Logs the given boolean after a decoded text prefix, then passes it to DialogLauncher.setShown,
 * ignoring the activity reference it receives.
 */
package app.databinding2

import app.cache.store.ActivityRef
import app.dialog.DialogLauncher
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder

class FlagSetterAction(private val value: Boolean) : (ActivityRef) -> Unit {
    override fun invoke(ref: ActivityRef) {
        AppLogger.logInfoMessage(NativeStringDecoder.decodeString(byteArrayOf(), 209) + value)
        DialogLauncher.setShown(value)
    }
}
