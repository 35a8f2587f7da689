package app.cache

import app.log.AppLogger

/**
 * Writes the app's tracked events with their parameters to the event log.
 */
object EventTracker {

    @JvmStatic
    fun trackEvent(name: String, params: Map<String, String>) {
        AppLogger.getTaggedLogger(EventTracker::class.java.simpleName).info(name + params)
    }
}
