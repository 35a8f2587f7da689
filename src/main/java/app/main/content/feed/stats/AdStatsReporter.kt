package app.main.content.feed.stats

import app.cache.EventTracker

/**
 * Reports how the content feed's page loads end: each load of a page type, and whether it
 * brought a page, goes to the app's event log.
 */
object AdStatsReporter {

    private const val EVENT = "content_page_load"

    @JvmStatic
    fun report(type: Int, success: Boolean) {
        EventTracker.trackEvent(EVENT, mapOf("type" to type, "success" to success))
    }
}
