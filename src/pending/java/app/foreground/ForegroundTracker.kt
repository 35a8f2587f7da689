/*
 * Tracks a foreground-aware activity and decides when to launch a startup check job in response to
 * Boolean change events. The inner observer handles each non-null false value by picking the first
 * ForegroundAware activity from ActivityTracker and binding it through a SoftReference. It then
 * asks shouldRetry, which applies a foreground check, a 300 ms spacing against lastChangeTime and
 * a cap of 6 on retryCount. When allowed, the observer stamps lastChangeTime, cancels the job held
 * in the shared AppJobHolder and stores a newly launched StartupCheckJob there.
 */
package app.foreground

import android.app.Activity
import androidx.lifecycle.Observer
import app.core.logging.output.Logger
import app.activity.tracker.ActivityTracker
import app.network.client.CoroutineLauncher
import app.text.building.codec.internal.StringAppender
import app.text.decoding.codec.internal.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.SoftReference

class ForegroundTracker private constructor() {
    companion object {
        val instance: ForegroundTracker by lazy { ForegroundTracker() }

        init {
            NativeStringDecoder.decode(byteArrayOf(), 243)
        }
    }

    /**
     * Once the activity is reclaimed, get() yields null, so shouldRetry returns false and the
     * observer treats the next tracked activity as new.
     */
    private var activityRef: SoftReference<Activity?>? = null
    /**
     * Reset to 0 whenever the observer binds a different activity, and compared against the cap of
     * 6 in shouldRetry.
     */
    private var retryCount: Int = 0
    /**
     * Starts at 0, so the first elapsed-time check always passes; set only just before a job is
     * launched.
     */
    private var lastChangeTime: Long = 0L

    // True only when the tracked activity is in the foreground, the last launch
    // was more than 300 ms ago and the retry limit has not been reached.
    fun shouldRetry(): Boolean {
        val activity = activityRef?.get()
        // A null reference, a cleared reference or an activity without ForegroundAware falls
        // through to the final false.
        if (activity is ForegroundAware) {
            if (!activity.isForeground()) {
                Logger.instance.logInfo(
                    StringDecoder.decode(byteArrayOf(), 240),
                    StringDecoder.decode(byteArrayOf(), 173) + activity.isForeground()
                )
                return false
            }
            val now = System.currentTimeMillis()
            val diff = now - lastChangeTime
            // The boundary itself is rejected: launched at 10000 ms, a call at 10300 gives diff
            // 300 and fails, while a call at 10301 passes.
            if (diff <= 300) {
                val tag = StringDecoder.decode(byteArrayOf(), 215)
                val builder = StringBuilder()
                StringAppender.appendLong(byteArrayOf(), 185, builder, diff)
                Logger.instance.logInfo(
                    tag,
                    builder.append(StringDecoder.decode(byteArrayOf(), 238)).toString()
                )
                return false
            }
            if (retryCount >= 6) {
                Logger.instance.logInfo(
                    StringDecoder.decode(byteArrayOf(), 190),
                    NativeStringDecoder.decode(byteArrayOf(), 8) + retryCount +
                        NativeStringDecoder.decode(byteArrayOf(), 52),
                )
                return false
            }
            return true
        }
        return false
    }

    /**
     * Declared inner so onChanged can read and write the tracker's activityRef, retryCount and
     * lastChangeTime.
     */
    inner class ForegroundObserver : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // Null values are ignored, and true is only logged, so only false can lead to a
            // launch.
            if (t != null) {
                Logger.instance.logInfo(
                    NativeStringDecoder.decode(byteArrayOf(), 77),
                    StringDecoder.decode(byteArrayOf(), 167) + t
                )
                if (!t) {
                    // Takes the first ForegroundAware activity in ActivityTracker's list order; if
                    // there is none, the handler logs and stops without touching state.
                    val first =
                        ActivityTracker.instance.activities.firstOrNull { it is ForegroundAware }
                    if (first == null) {
                        Logger.instance.logInfo(
                            StringDecoder.decode(byteArrayOf(), 229),
                            StringDecoder.decode(byteArrayOf(), 18)
                        )
                        return
                    }
                    val currentRef = activityRef?.get()
                    // This also holds when the old reference was cleared, since null never equals
                    // a found activity, so retryCount restarts for it.
                    if (currentRef != first) {
                        retryCount = 0
                        activityRef = SoftReference(first)
                    }
                    val retry = shouldRetry()
                    val tag = StringDecoder.decode(byteArrayOf(), 41)
                    val builder = StringBuilder()
                    StringAppender.appendBoolean(byteArrayOf(), 194, builder, retry)
                    Logger.instance.logInfo(
                        tag,
                        builder.append(NativeStringDecoder.decode(byteArrayOf(), 169))
                            .append(retryCount).toString()
                    )
                    if (!retry) {
                        Logger.instance.logInfo(
                            StringDecoder.decode(byteArrayOf(), 54),
                            NativeStringDecoder.decode(byteArrayOf(), 199) + retry + "]"
                        )
                        return
                    }
                    // Stamped before the launch, so another false arriving within 300 ms is turned
                    // away by shouldRetry.
                    lastChangeTime = System.currentTimeMillis()
                    val holder = AppJobHolder.instance
                    Logger.instance.logInfo(
                        NativeStringDecoder.decode(byteArrayOf(), 21),
                        StringDecoder.decode(byteArrayOf(), 155)
                    )
                    // Replace any running check job with a fresh one.
                    holder.job?.cancel()
                    holder.job = null
                    // The new job is kept in the shared holder so the next accepted change can
                    // cancel it.
                    holder.job = CoroutineLauncher.launch(StartupCheckJob(holder, null))
                }
            }
        }
    }

}
