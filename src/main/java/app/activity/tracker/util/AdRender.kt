package app.activity.tracker.util

/**
 * Debug log channel of the time-sync code: messages go through [app.activity.tracker.common.log.logMessage].
 */
class AdRender private constructor() {
    companion object {
        @JvmField
        val instance = AdRender()
    }
}
