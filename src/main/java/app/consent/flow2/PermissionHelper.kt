package app.consent.flow2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.activity.tracker.util.AppContextHolder
import app.log.AppLogger
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The launch permission step: the request waits out its timeout, then reports that it has finished.
 */
object PermissionHelper {

    val logger: AppLogger.TaggedLogger = AppLogger.getTaggedLogger(PermissionHelper::class.java.simpleName)

    /**
     * Runs the permission request in the activity's scope for [timeoutSeconds] seconds and calls
     * [onFinished] when it is over.
     */
    fun requestWithTimeout(activity: FragmentActivity, timeoutSeconds: Long, onFinished: () -> Unit) {
        activity.lifecycleScope.launch {
            timeoutCheck(onFinished, timeoutSeconds * 1000)
        }
    }

    internal suspend fun timeoutCheck(callback: () -> Unit, timeoutMs: Long) {
        val notGranted = runCatching {
            withTimeout(timeoutMs) { runCheck() }
        }
        logger.info("timeoutCheck " + notGranted.isSuccess + " [" + notGranted.getOrDefault(0) + "]")
        callback()
    }

    // Suspends until the surrounding timeout cancels it.
    private suspend fun runCheck(): Int = awaitCancellation()

    /** Stores the time of the first launch; later launches keep it. */
    fun recordFirstLaunch() {
        val prefs = AppContextHolder.getContext().getSharedPreferences("permission_helper", Context.MODE_PRIVATE)
        if (!prefs.contains("first_launch")) {
            prefs.edit().putLong("first_launch", System.currentTimeMillis()).apply()
        }
    }
}
