/*
 * Provides helpers that turn waits, activity result codes and repository responses into a Boolean
 * passed to a Callback2. requestWithTimeout starts a coroutine in the activity's lifecycle scope
 * that waits inside timeoutCheck and then calls onFinished. The private Function1 classes map
 * results to callback values: ErrorCodeCallback and ActivityResultHandler compare with RESULT_OK,
 * the latter handing failures to requestDialog, while LaunchGuard starts an ad display and
 * completes the callback at most once through a shared AtomicBoolean. recordFirstLaunch keeps a
 * first-launch timestamp in private preferences.
 */
package app.consent.flow2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.activity.tracker.util.AppContextHolder
import app.ads.manager.AdManager
import app.book.Tagged
import app.book.model.FieldList
import app.book.model.Track
import app.cache.EventTracker
import app.callback.Callback2
import app.ads.core.util.Resource
import app.log.AppLogger
import app.text.codec.strings.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

object PermissionHelper {

    /**
     * Tagged with the simple class name, so log lines appear under PermissionHelper.
     */
    val logger: AppLogger.TaggedLogger = AppLogger.getLogger(PermissionHelper::class.java.simpleName)

    /**
     * Runs the permission request in the activity's scope for [timeoutSeconds] seconds and calls
     * [onFinished] when it is over.
     */
    fun requestWithTimeout(activity: FragmentActivity, timeoutSeconds: Long, onFinished: () -> Unit) {
        activity.lifecycleScope.launch {
            // Seconds become milliseconds here, so 3 becomes 3000; the lambda ignores the Boolean
            // that timeoutCheck passes and just calls onFinished.
            timeoutCheck({ onFinished() }, timeoutSeconds * 1000)
        }
    }

    /** Stores the time of the first launch; later launches keep it. */
    fun recordFirstLaunch() {
        val prefs = AppContextHolder.getContext().getSharedPreferences("permission_helper", Context.MODE_PRIVATE)
        // The contains check keeps the first stored value, and apply writes asynchronously, so the
        // value may not yet be on disk when this returns.
        if (!prefs.contains("first_launch")) {
            prefs.edit().putLong("first_launch", System.currentTimeMillis()).apply()
        }
    }

    internal suspend fun timeoutCheck(callback: Callback2<Boolean>, timeoutMs: Long) {
        // runCheck never returns normally, so withTimeout ends it with a timeout exception after
        // timeoutMs; runCatching records that, or an outer cancellation, as a failure instead of
        // rethrowing it.
        val notGranted = runCatching {
            withTimeout(timeoutMs) { runCheck() }
        }
        // Because the block can only fail, this falls back to 0 and the logged isSuccess is false.
        val notGrantedText = notGranted.getOrDefault(0)
        logger.info(
            NativeStringDecoder.decodeString(byteArrayOf(), 46) + notGranted.isSuccess +
                NativeStringDecoder.decodeString(byteArrayOf(), 123) + notGrantedText + "]"
        )
        // Reached after either the timeout or a cancellation, and reports true in both cases.
        callback.accept(true)
    }

    // Suspends until the surrounding timeout cancels it.
    private suspend fun runCheck(): Int = awaitCancellation()

    private fun requestDialog(
        activity: FragmentActivity,
        callback: Callback2<Boolean>
    ) {
        // Reports false and does not use the activity.
        callback.accept(false)
    }

    private class ErrorCodeCallback(private val callback: Callback2<Boolean>) : Function1<Int?, Unit> {

        override fun invoke(p1: Int?) {
            requestPermissions(p1)
        }

        fun requestPermissions(result: Int?) {
            // RESULT_OK is -1; any other code, including null, maps to false.
            if (result == Activity.RESULT_OK) {
                callback.accept(true)
            } else {
                callback.accept(false)
            }
        }
    }

    private class ActivityResultHandler(
        private val callback: Callback2<Boolean>,
        private val activity: FragmentActivity
    ) : Function1<Int?, Unit> {

        override fun invoke(p1: Int?) {
            onComplete(p1)
        }

        fun onComplete(result: Int?) {
            if (result == Activity.RESULT_OK) {
                callback.accept(true)
            } else {
                // A non-OK result, including null, goes to requestDialog, which reports false.
                requestDialog(activity, callback)
            }
        }
    }

    private class LaunchGuard(
        private val timeoutMs: Long,
        private val callback: Callback2<Boolean>,
        private val acquired: AtomicBoolean
    ) : Function1<Resource<FieldList>, Boolean> {
        /**
         * A successful response records an event and starts the ad display, leaving the callback
         * to tryAcquire; a failed response completes the callback with true at once. Either way
         * the function returns true.
         */
        override fun invoke(response: Resource<FieldList>): Boolean {
            if (response.isSuccess()) {
                EventTracker.trackEvent(
                    NativeStringDecoder.decodeString(byteArrayOf(), 163),
                    mapOf(
                        StringDecoder.decodeString(byteArrayOf(), 57) to NativeStringDecoder.decodeString(byteArrayOf(), 235)
                    )
                )

                // timeoutMs is passed on to the ad manager, and each status update it delivers is
                // routed to tryAcquire.
                AdManager.getInstance().showWithTimestamp(
                    NativeStringDecoder.decodeString(byteArrayOf(), 173),
                    timeoutMs
                ) { detail ->
                    tryAcquire(acquired, callback, detail)
                }
            } else {
                callback.accept(true)
            }
            return true
        }

        private fun tryAcquire(acquired: AtomicBoolean, callback: Callback2<Boolean>, detail: Tagged<Track>) {
            logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 178) + detail)
            // Only the statuses with ordinals 2 and 7 complete the callback, and only once.
            val ordinal = detail.info.ordinal
            // compareAndSet moves the shared flag from false to true only for the first matching
            // update, so later updates with ordinal 2 or 7 do nothing.
            if ((ordinal == 2 || ordinal == 7) && acquired.compareAndSet(false, true)) {
                callback.accept(true)
            }
        }
    }
}
