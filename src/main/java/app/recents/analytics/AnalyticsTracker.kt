package app.recents.analytics

import app.log.AppLogger

/**
 * Writes the app's analytics events to the log.
 */
class AnalyticsTracker private constructor() {

    fun logEventWithValue(name: String) {
        AppLogger.getTaggedLogger(TAG).info(name)
    }

    companion object {
        private const val TAG = "AnalyticsTracker"

        @JvmStatic
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }
}
