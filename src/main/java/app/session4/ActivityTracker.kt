/*
 * Counts started activities and remembers created ones, so the app can tell when it goes to the
 * background and can finish its open activities on demand. The lifecycle callbacks feed this
 * state. Started and stopped events move a counter, and its return to zero marks the app as
 * backgrounded. Resumed clears that mark. Created and destroyed add and remove entries in a weak
 * map, which finishActivities later walks. The single instance comes from the companion and must
 * be registered with the Application before any events are counted.
 */
package app.session4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.AppLogger
import app.platform.Platform
import app.strings.StringDecoder
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import com.vg.nativecodec.NativeStringDecoder
import java.util.WeakHashMap

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    
    /**
     * Goes up in onActivityStarted and down in onActivityStopped; for example, two starts followed
     * by two stops bring it to zero, which triggers the background transition.
     */
    private var activityStartCount = 0
    /**
     * Weak keys let an activity be collected even if onActivityDestroyed never removes it; each
     * value holds the activity's simple class name.
     */
    private val activityNames = WeakHashMap<Activity, String>(16)
    val delayEnabled: Boolean by lazy { Platform.isFlagEnabled() }

    @Volatile
    var activityFinishEnabled = true
    var appInBackground = false

    fun reRegister(application: Application) {
        // Unregistering first means a repeated call does not add this callback twice, so each
        // event is still counted once.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityNames.put(activity, activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        if (appInBackground) {
            appInBackground = false
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activityStartCount--
        if (!appInBackground && activityStartCount == 0) {
            appInBackground = true
            onEnterBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityStartCount++
    }

    fun finishActivities(finishForced: Boolean = false) {
        val keys = activityNames.keys
        AppLogger.getTaggedLogger(NativeStringDecoder.decryptFromByteArray(byteArrayOf(), 31)).debug(StringDecoder.decryptFromByteArray(byteArrayOf(), 193) + keys.size)
        
        if (keys.isEmpty()) {
            return
        }
        
        // Iterates over a copy, because finishing can lead to onActivityDestroyed removing entries
        // from the map during the loop.
        for (activity in keys.toList()) {
            // When finishForced is true, the isFinishable filter is skipped.
            val shouldFinish = finishForced || isFinishable(activity)
            if (shouldFinish) {
                AppLogger.getTaggedLogger(NativeStringDecoder.decryptFromByteArray(byteArrayOf(), 78)).info(StringDecoder.decryptFromByteArray(byteArrayOf(), 101) + activity.javaClass.name)
                // Passing 0, 0 to overridePendingTransition right after finish suppresses the exit
                // animation.
                activity.also { it.finish() }.also { it.overridePendingTransition(0, 0) }
            }
        }

        if (Platform.shouldWaitAfterFinish()) {
            AppLogger.getTaggedLogger(NativeStringDecoder.decryptFromByteArray(byteArrayOf(), 136)).debug(NativeStringDecoder.decryptFromByteArray(byteArrayOf(), 53))
            try {
                // Blocks the calling thread for 500 ms; an interrupt ends the wait early and is
                // swallowed.
                Thread.sleep(500)
            } catch (ignored: InterruptedException) {}
        }
    }

    private fun onEnterBackground() {}

    // Ad SDK activities are only finished when they are also out-of-app ones.
    private fun isFinishable(activity: Activity): Boolean {
        return if (activity is IBase) activity is IOutApp else true
    }

    companion object {
        @JvmField
        val logTag = NativeStringDecoder.decryptFromByteArray(byteArrayOf(), 60)

        @JvmStatic
        val instance: ActivityTracker by lazy { ActivityTracker() }
    }
}
