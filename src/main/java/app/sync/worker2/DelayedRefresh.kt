package app.sync.worker2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Refreshes the ad configs when the app comes back to the foreground: the primary list and the splash
 * config load again if they were never loaded.
 */
class DelayedRefresh private constructor() : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            SyncController.refreshPrimary(false)
            SyncController.refreshSecondary(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        @JvmStatic
        fun create(): DelayedRefresh = DelayedRefresh()
    }
}
