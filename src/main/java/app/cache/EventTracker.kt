/*
 * Every entry point writes the event name, plus its parameters or detail when given, as one info
 * line through the EventTracker-tagged logger; nothing is sent anywhere else.
 */
package app.cache

import app.log.AppLogger

/**
 * The app's analytics events: each is written, with its parameters, to the event log.
 */
object EventTracker {

    private const val TAG = "EventTracker"

    /**
     * Fetched from AppLogger on each access rather than kept.
     */
    private val logger: AppLogger.TaggedLogger
        get() = AppLogger.getLogger(TAG)

    @JvmStatic
    val instance: EventTracker
        get() = this

    @JvmStatic
    fun sendMessage(event: String) {
        logger.info(event)
    }

    @JvmStatic
    fun report(event: String) {
        logger.info(event)
    }

    @JvmStatic
    fun trackEvent(event: String, params: Map<String, *>) {
        // The map is rendered with its own toString, for example "open {id=3}".
        logger.info("$event $params")
    }

    @JvmStatic
    fun eventsSetOrCall(event: String, params: Map<String, *>) {
        logger.info("$event $params")
    }

    @JvmStatic
    fun track(event: String, detail: Any?) {
        logger.info("$event $detail")
    }
}
