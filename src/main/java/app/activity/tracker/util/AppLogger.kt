package app.activity.tracker.util

import app.log2.JsonLogger

/** The app logger the work runner writes through. */
object AppLogger : JsonLogger() {
    override var tag: String = "AppLogger"
}
