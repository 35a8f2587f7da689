package app.activity.tracker.log.output

import app.log2.JsonLogger

/**
 * Writes one debug line under the logger's tag, with the category in front.
 */
fun JsonLogger.logWith(category: String, message: String) {
    debug(category, message)
}
