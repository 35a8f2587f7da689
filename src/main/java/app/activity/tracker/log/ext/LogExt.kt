package app.activity.tracker.log.ext

import app.activity.tracker.util.JsonLogger
import app.log.AppLogger

/** Writes a debug line under [tag]. */
fun JsonLogger.debug(tag: String, message: String) {
    AppLogger.getTaggedLogger(tag).debug(message)
}
