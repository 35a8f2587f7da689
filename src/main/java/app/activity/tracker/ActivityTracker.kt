/*
 * Keeps one shared record of the app's activities and of whether the process is in the foreground.
 * register hooks two observers into the platform. ActivityCallbacks updates the created and
 * resumed sets and the current activity, then forwards each event to every listener in callbacks.
 * LifecycleListener sets the foreground LiveData on process start and stop. Nothing is tracked
 * until register has run.
 */
package app.activity.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.tracker.level.LogLevel
import app.activity.tracker.logging.output.log
import app.common.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class ActivityTracker private constructor() {

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first calls to getInstance still
         * build exactly one tracker.
         */
        private val lazyInstance = lazy {
            ActivityTracker()
        }

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 248)

        @JvmStatic
        fun getInstance(): ActivityTracker {
            return lazyInstance.value
        }
    }

    /**
     * Set on resume and cleared only when that same activity stops or is destroyed. If A resumes,
     * B resumes, then A stops, it stays B.
     */
    var currentActivity: Activity? = null
        private set

    // Listeners that receive every activity lifecycle event seen by this tracker.
    val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = mutableListOf()
    /**
     * Holds activities from onActivityCreated until onActivityDestroyed; ArraySet ignores a
     * duplicate add.
     */
    private val createdActivities: ArraySet<Activity> = ArraySet()
    /**
     * Removal happens on stop, not pause, so a paused but still started activity remains in this
     * set.
     */
    private val resumedActivities: ArraySet<Activity> = ArraySet()

    /**
     * Starts at false, so isInForeground is false until the first process ON_START arrives.
     */
    private val foregroundState: MutableLiveData<Boolean> = MutableLiveData(false)
    val foreground: LiveData<Boolean> = foregroundState

    /**
     * Both getters return copies, so callers can iterate them while the underlying sets change.
     */
    val activities get() = createdActivities.toList()
    val resumedActivitiesList get() = resumedActivities.toList()

    val isInForeground: Boolean get() = foreground.value == true

    /**
     * With the default null every tracked activity is finished. finish does not destroy
     * synchronously, so entries leave the set later through onActivityDestroyed, not during this
     * loop.
     */
    fun finishOthers(currentActivity: Activity? = null) {
        for (it in this.createdActivities) {
            if (currentActivity != it) {
                it.finish()
            }
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())

        // An observer added to the process lifecycle is brought up to its current state, so
        // registering while already started delivers ON_START at once.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(LifecycleListener())
    }

    /**
     * Observes the whole process rather than a single activity, so foreground changes once per app
     * start or stop, not on every screen switch.
     */
    inner class LifecycleListener : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            LogLevel.INFO.log(
                NativeStringDecoder.decode(byteArrayOf(), 155),
                StringDecoder.decode(byteArrayOf(), 198)
            )
            foregroundState.value = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            LogLevel.INFO.log(
                StringDecoder.decode(byteArrayOf(), 136),
                StringDecoder.decode(byteArrayOf(), 159)
            )
            foregroundState.value = false
        }
    }

    inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Internal state is updated before forwarding, so listeners already see this activity in
         * activities.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 164), StringDecoder.decode(byteArrayOf(), 231) + activity)
            createdActivities.add(activity)
            for (item in callbacks) {
                item.onActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 9), StringDecoder.decode(byteArrayOf(), 179) + activity)
            // The comparison matters when an older activity is destroyed after a newer one
            // resumed; current must stay the newer one.
            if (currentActivity == activity) {
                currentActivity = null
            }
            createdActivities.remove(activity)
            for (item in callbacks) {
                item.onActivityDestroyed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            LogLevel.INFO.log(StringDecoder.decode(byteArrayOf(), 185), StringDecoder.decode(byteArrayOf(), 250) + activity)
            for (item in callbacks) {
                item.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 197), NativeStringDecoder.decode(byteArrayOf(), 95) + activity)
            currentActivity = activity
            resumedActivities.add(activity)
            for (item in callbacks) {
                item.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 245), NativeStringDecoder.decode(byteArrayOf(), 245) + activity)
            for (item in callbacks) {
                item.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 253), StringDecoder.decode(byteArrayOf(), 87) + activity)
            for (item in callbacks) {
                item.onActivityStarted(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            LogLevel.INFO.log(NativeStringDecoder.decode(byteArrayOf(), 132), StringDecoder.decode(byteArrayOf(), 205) + activity)
            if (currentActivity == activity) {
                currentActivity = null
            }
            resumedActivities.remove(activity)
            // Forwarding comes after the removal, so listeners no longer find the stopped activity
            // in resumedActivitiesList.
            for (item in callbacks) {
                item.onActivityStopped(activity)
            }
        }
    }
}
