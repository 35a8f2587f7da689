package app.device.util

import app.log.AppLogger

/**
 * Tagged log lines of the device, launch and consent code, written to the app log.
 */
object LogHelper {

    @JvmStatic
    val instance: LogHelper
        get() = this

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        AppLogger.infoLegacy(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        AppLogger.infoLegacy(tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        AppLogger.debugLegacy(tag, message)
    }
}
