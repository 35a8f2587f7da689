/*
 * Decides when to show a splash ad after the app comes back from the background. Lifecycle
 * callbacks record the last stopped, started and resumed activities, and a foreground LiveData
 * from ActivityTracker triggers the decision. When the app goes to the background, tryShowAd
 * checks the stopped activity, stamps lastShownTime and preloads an ad. When it returns,
 * tryShowAdOnResumed applies type rules and the interval to the resumed activity, and showAd then
 * loads a ready ad or preloads one. Load results flow into logAdState, which reports LOADED and
 * FAILED to EventTracker.
 */
package app.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.cache.EventTracker
import app.book.model.Metadata
import app.activity.tracker.ActivityTracker
import app.core.feature.ad.loader.AdItem
import app.device.util.LogHelper
import app.livedata.once.OnceObserver
import app.text.util.codec.impl.StringDecoder
import com.pelvonor.RouterActivity
import com.talnovo.dorvinor.SplashActivity
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import com.qq.e.base.IStart
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.SoftReference

/**
 * SplashAdController is a singleton controller responsible for managing the display of splash advertisements.
 *
 * It determines if a splash ad should be shown based on:
 * 1. The time elapsed since the app last went to the background.
 * 2. The interfaces (IBase, IStart, IOutApp) implemented by the resumed and stopped activities.
 * 3. The foreground/background state of the app.
 */
class SplashAdController : Application.ActivityLifecycleCallbacks {

    /**
     * Gates both paths: when false, tryShowAd and isEligibleForAd return early after logging, so
     * nothing is preloaded or shown.
     */
    private var enabled = true

    /**
     * Soft references let these activities be collected; get() then yields null, which tryShowAd
     * treats as not IBase and tryShowAdOnResumed treats as no resumed activity.
     */
    private var stoppedActivity: SoftReference<Activity>? = null

    private var resumedActivity: SoftReference<Activity>? = null

    private var startedActivity: SoftReference<Activity>? = null

    /**
     * Holds the wall-clock time at which tryShowAd last passed its checks, so it marks the last
     * qualifying trip to the background, not the moment an ad was displayed.
     */
    private var lastShownTime: Long = 0 // Initialize to 0 to allow the first ad to show immediately.

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first reads of instance
         * share one controller.
         */
        private val instanceLazy = lazy {
            SplashAdController()
        }

        val instance: SplashAdController
            get() = instanceLazy.value

        private val logTag = StringDecoder.decode(byteArrayOf(), 17)
        // Milliseconds since the app went to the background, as elapsedSinceLastShown counts them.
        private const val MIN_INTERVAL = 10_000L
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enable: Boolean) {
        this.enabled = enable
    }

    /**
     * Must run before any decision can happen, since it wires both the activity references and the
     * foreground trigger; calling it twice would add a second observer and a second set of
     * callbacks.
     */
    fun register(app: Application) {
        // Observe foreground state changes from ActivityTracker
        ActivityTracker.getInstance().foreground.observeForever(
            OnceObserver { isForeground ->
                LogHelper.instance.logInfo(
                    StringDecoder.decode(byteArrayOf(), 91),
                    StringDecoder.decode(byteArrayOf(), 13) + isForeground)
                // True runs the show path on the resumed activity; false runs the background path,
                // which stamps the time and preloads so an ad can be ready on return.
                if (isForeground) {
                    tryShowAdOnResumed()
                } else {
                    tryShowAd()
                }
            }
        )

        // Register for all activity lifecycle events
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedActivity = SoftReference(activity) // Track the last stopped activity
    }

    /**
     * tryShowAdOnResumed compares this with resumedActivity; they match only when the latest
     * started activity is also the latest resumed one.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivity = SoftReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = SoftReference(activity)
    }

    /**
     * Clears each reference that still points at the destroyed activity, so a dead instance is not
     * picked up by the checks even if its soft reference has not been cleared yet.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (resumedActivity?.get() == activity) {
            resumedActivity = null
        }
        if (stoppedActivity?.get() == activity) {
            stoppedActivity = null
        }
        if (startedActivity?.get() == activity) {
            startedActivity = null
        }
    }

    /** --- Unused lifecycle callbacks --- */
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    // --- Core Methods ---

    private fun isEligibleForAd(activity: Activity): Boolean {
        // Rejection rules run in this order, each logging before returning false: controller
        // disabled, the splash screen itself, IStart screens, anything not IBase, IOutApp screens,
        // RouterActivity, and finally a return inside the minimum interval.
        LogHelper.instance.logInfo(
            NativeStringDecoder.decode(byteArrayOf(), 197),
            "${NativeStringDecoder.decode(byteArrayOf(), 205)}${activity.javaClass.name},${activity is IStart}")

        if (!isEnabled()) {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 129),
                NativeStringDecoder.decode(byteArrayOf(), 49))
            return false
        }

        if (activity is SplashActivity) {
            return false
        }

        if (activity is IStart) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 157),
                NativeStringDecoder.decode(byteArrayOf(), 90))
            return false
        }

        if (activity !is IBase) {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 37),
                NativeStringDecoder.decode(byteArrayOf(), 128))
            return false
        }

        if (activity is IOutApp) {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 6),
                NativeStringDecoder.decode(byteArrayOf(), 129)
            )
            return false
        }

        if (activity is RouterActivity) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 91),
                StringDecoder.decode(byteArrayOf(), 231)
            )
            return false
        }

        // Example: a background stamp at 100_000 ms and a resume at 104_000 ms give 4_000 <
        // 10_000, so no ad; a resume at 115_000 gives 15_000 and the check passes. If tryShowAd
        // rejected the latest backgrounding, the stamp is older and the gap larger.
        val elapsedSinceLastTime = elapsedSinceLastShown()
        val minInterval = getMinInterval()
        if (elapsedSinceLastTime < minInterval) {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 219),
                StringDecoder.decode(byteArrayOf(), 119) + elapsedSinceLastTime +
                    NativeStringDecoder.decode(byteArrayOf(), 84) + minInterval + "]"
            )
            return false
        }

        return true
    }

    private fun getMinInterval(): Long {
        return MIN_INTERVAL
    }

    private fun elapsedSinceLastShown(): Long {
        // Uses wall-clock time, so changing the device clock shifts the result; a clock set
        // backwards can make it negative, which fails the interval check.
        return System.currentTimeMillis() - lastShownTime
    }

    fun showSplashAd(activity: FragmentActivity) {
        showAd(activity, NativeStringDecoder.decode(byteArrayOf(), 4))
    }

    fun showAd(activity: FragmentActivity, location: String) {
        // If the ad for this location is ready, it is loaded into the activity and every reported
        // state goes to logAdState; otherwise nothing shows now and a preload starts so a later
        // call can find it available.
        LogHelper.instance.logInfo(
            StringDecoder.decode(byteArrayOf(), 197),
            NativeStringDecoder.decode(byteArrayOf(), 168) + location
        )

        // Check if an ad is already available.
        if (AdItem.instance.isAvailable(location)) {
            AdItem.instance.load(activity, location) {
                logAdState(it)
            }
        } else {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 32),
                NativeStringDecoder.decode(byteArrayOf(), 216)
            )
            // Start loading for the next time.
            AdItem.instance.preload(location)
        }
    }

    /**
     * Called when the app goes to the background: records the time and preloads the splash ad
     * if the last stopped activity allows it.
     */
    private fun tryShowAd(): Boolean {
        if (!isEnabled()) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 152), NativeStringDecoder.decode(byteArrayOf(), 24)
            )
            return false
        }
        // Looks at the activity the user left; a null from a cleared or never-set reference fails
        // the IBase test below.
        val activity = stoppedActivity?.get()
        if (activity !is IBase) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 234), StringDecoder.decode(byteArrayOf(), 164)
            )
            return false
        }
        if (activity is IOutApp) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 172), NativeStringDecoder.decode(byteArrayOf(), 17)
            )
            return false
        }
        // Stamped only once the checks pass and before the preload starts; this time opens the
        // interval that isEligibleForAd measures on return.
        lastShownTime = System.currentTimeMillis() // Update the timestamp first.
        AdItem.instance.preload(NativeStringDecoder.decode(byteArrayOf(), 171))
        return true
    }

    /**
     * Called when the app comes to the foreground: shows the splash ad on the resumed Activity
     * if it is also the last started one and it is eligible.
     */
    private fun tryShowAdOnResumed(): Boolean {
        val startedActivity = startedActivity?.get()
        val resumedActivity = resumedActivity?.get()
        if (resumedActivity == null) {
            LogHelper.instance.logInfo(
                NativeStringDecoder.decode(byteArrayOf(), 129), StringDecoder.decode(byteArrayOf(), 38)
            )
            return false
        }
        // A null startedActivity also fails here, because resumedActivity is already known to be
        // non-null.
        if (startedActivity != resumedActivity) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 78), NativeStringDecoder.decode(byteArrayOf(), 5)
            )
            return false
        }
        // showSplashAd takes a FragmentActivity; after this check the smart cast lets
        // resumedActivity be passed to it directly.
        if (resumedActivity !is FragmentActivity) {
            LogHelper.instance.logInfo(
                StringDecoder.decode(byteArrayOf(), 234), NativeStringDecoder.decode(byteArrayOf(), 222)
            )
            return false
        }
        if (isEligibleForAd(resumedActivity)) {
            showSplashAd(resumedActivity)
            return true
        }
        LogHelper.instance.logInfo(
            StringDecoder.decode(byteArrayOf(), 150), NativeStringDecoder.decode(byteArrayOf(), 50)
        )
        return false
    }

    // --- Logger Methods ---
    private fun logAdState(state: Metadata?) {
        LogHelper.instance.logInfo(
            StringDecoder.decode(byteArrayOf(), 31),
            NativeStringDecoder.decode(byteArrayOf(), 243) + state)
        // Only LOADED and FAILED send a tracking event; any other state, including null, is just
        // logged above.
        when (state) {
            Metadata.LOADED -> {
                EventTracker.instance.sendMessage(NativeStringDecoder.decode(byteArrayOf(), 112))
            }
            Metadata.FAILED -> {
                EventTracker.instance.sendMessage(StringDecoder.decode(byteArrayOf(), 42))
            }
            else -> {
                // No-op
            }
        }
    }
}
