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

        /** The user came from the timed fallback fetch. */
        @JvmStatic
        fun trackUserFallback() = instance.logEventWithValue("user_fallback")

        /** No user could be fetched: the server's and the fallback's messages. */
        @JvmStatic
        fun trackUserFailure(cacheMessage: String, timedMessage: String) =
            instance.logEventWithValue("user_failure $cacheMessage $timedMessage")

        /** The session came from the timed fallback fetch. */
        @JvmStatic
        fun trackSessionFallback() = instance.logEventWithValue("session_fallback")

        /** No session could be fetched: the server's and the fallback's messages. */
        @JvmStatic
        fun trackSessionFailure(cacheMessage: String, timedMessage: String) =
            instance.logEventWithValue("session_failure $cacheMessage $timedMessage")
    }
}
