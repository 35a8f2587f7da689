/*
 * Tracks activity state in two ways. As ActivityLifecycleCallbacks it keeps insertion-ordered sets
 * of created and resumed activities, plus the most recently resumed one. As a
 * DefaultLifecycleObserver it publishes foreground state through isForeground.
 */
package app.binding.mapper.extended

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.vg.nativecodec.NativeStringDecoder

@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set on every resume. It is cleared on stop or destroy only if it still holds that same
     * activity. For example, if A resumes, then B resumes, then A stops, the value stays B.
     */
    var currentActivity:Activity?=null

    init {
        // The decoded value is not used.
        NativeStringDecoder.decode(byteArrayOf(), 62)
    }

    /**
     * These are sets, so adding an activity that is already present changes nothing.
     */
    val resumedActivities=LinkedHashSet<Activity>()
    val createdActivities=LinkedHashSet<Activity>()

    /**
     * Starts as false. It is updated through value, so the lifecycle callbacks must run on the
     * main thread.
     */
    val isForeground: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isForeground.value = true

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground.value = false

    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { createdActivities.add(activity) }
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
        currentActivity=activity
        resumedActivities.add(activity)
    }
    override fun onActivityPaused(activity: Activity) {
        resumedActivities.remove(activity)
    }
    override fun onActivityStopped(activity: Activity) {
        if(currentActivity==activity)currentActivity=null
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
        if(currentActivity==activity)currentActivity=null
        createdActivities.remove(activity)
    }
}
