package app.activity.tracker.diagnostics.log

import app.log2.JsonLogger

private const val BORDER = "────────────────────────────────────────"

/** Logs the message framed by border lines, so that it stands out in the log. */
fun JsonLogger.logBorder(category: String, message: String) {
    info(category, "┌$BORDER")
    info(category, "│ $message")
    info(category, "└$BORDER")
}
