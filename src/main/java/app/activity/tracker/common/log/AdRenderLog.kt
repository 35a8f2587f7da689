package app.activity.tracker.common.log

import app.activity.tracker.util.AdRender
import app.log.AppLogger

/** Writes a debug line under [tag] to the app log. */
fun AdRender.logMessage(tag: String, message: String) {
    AppLogger.debugLegacy(tag, message)
}
