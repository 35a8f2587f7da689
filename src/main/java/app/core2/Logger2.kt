package app.core2

import app.common.text.codec.strings.StringDecoder
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder

/**
 * Log helpers that only write while [AppHolder.initialized] is set.
 */
object Logger2 {
    init {
        StringDecoder.decode(byteArrayOf(), 26)
    }

    /** Whether the helpers write: once the app start has set [AppHolder.initialized]. */
    @JvmStatic
    fun isEnabled(): Boolean = AppHolder.initialized

    @JvmStatic
    fun logError(ex: String, err: String) {
        if (AppHolder.initialized) {
            AppLogger.verboseLegacy(ex, err)
        }
    }

    @JvmStatic
    fun logDebug(msg: String) {
        if (AppHolder.initialized) {
            AppLogger.infoLegacy(NativeStringDecoder.decodePoolString(byteArrayOf(), 138), msg)
        }
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        if (AppHolder.initialized) {
            AppLogger.infoLegacy(tag, message)
        }
    }
}
