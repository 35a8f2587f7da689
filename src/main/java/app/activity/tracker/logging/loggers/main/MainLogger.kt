package app.activity.tracker.logging.loggers.main

import app.log2.JsonLogger

/** The main-process logger the work scheduler writes through. */
object MainLogger : JsonLogger() {
    override var tag: String = "MainLogger"
}
