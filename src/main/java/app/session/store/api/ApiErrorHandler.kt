package app.session.store.api

import app.cache.EventTracker
import app.log.AppLogger

/**
 * HTTP errors of the attribution API: each code is logged and reported as an event.
 */
object ApiErrorHandler {
    private const val TAG = "ApiErrorHandler"

    @JvmStatic
    fun handleError(code: Int) {
        AppLogger.getTaggedLogger(TAG).info("attribution query failed: $code")
        EventTracker.trackEvent(TAG, mapOf("code" to code))
    }
}
