/*
 * Passes a tag and message straight to AppLogger.debugLegacy.
 */
package app.debug.util

import app.log.AppLogger

object AppLog2 {

    @JvmStatic
    fun debug(tag: String, msg: String) {
        AppLogger.debugLegacy(tag, msg)
    }
}
