package app.sdk.platform.api

import app.log.AppLogger

/**
 * Reports a named event with its parameters to the event log.
 */
object EventReporter {

    @JvmStatic
    fun report(name: String, params: Map<String, String>) {
        AppLogger.getTaggedLogger(EventReporter::class.java.simpleName).info(name + params)
    }
}
