/*
 * A lazily created shared dispatcher passes each lifecycle event, in registration order, to the
 * callbacks held in a plain mutable list. Events reach it only once this object is itself
 * registered with an Application, and the list changes only through the register and unregister
 * methods.
 */
package app.databinding2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.vg.nativecodec.NativeStringDecoder

/** Forwards every activity lifecycle event to all registered callbacks. */
class LifecycleCallbackDispatcher : Application.ActivityLifecycleCallbacks {

    companion object {

        @JvmField
        val tag: String = NativeStringDecoder.decodeString(byteArrayOf(), 31)
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance get the
         * same object.
         */
        private val lazyInstance = lazy { LifecycleCallbackDispatcher() }
        val instance: LifecycleCallbackDispatcher get() = lazyInstance.value
    }

    /**
     * Iteration runs over this live list, so a callback must not register or unregister during
     * dispatch, or forEach will fail.
     */
    private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    /**
     * Removes the first equal entry only; calling with an unregistered callback does nothing.
     */
    fun unregisterCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        this.callbacks.remove(callbacks)
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
    }

    /**
     * Duplicates are kept, so a callback added twice receives each event twice.
     */
    fun registerCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        this.callbacks.add(callbacks)
    }
}
