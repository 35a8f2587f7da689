/*
 * Forwards start, stop and startWithConfig unchanged to one replaceable StateListener, a
 * LoggingObserver until setDelegate swaps it. One hub is created lazily under a lock and returned
 * by both instance and getInstance.
 */
package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import app.ad.view.ActionCallback
import app.target.api.ItemModel
import app.databinding.feature.EventCallbacks
import app.databinding.feature.StateListener

class ObserverHub {
    companion object HubCompanion {
        private val lazyInstance: Lazy<ObserverHub> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ObserverHub() }
        /**
         * JvmName stops this getter clashing on the JVM with getInstance below.
         */
        @get:JvmName("instanceValue")
        val instance: ObserverHub get() = lazyInstance.value

        @JvmStatic
        fun getInstance(): ObserverHub = lazyInstance.value
    }

    private var delegate: StateListener = LoggingObserver()

    fun setDelegate(delegate: StateListener) {
        this.delegate = delegate
    }

    fun start(owner: LifecycleOwner, tag: String, events: EventCallbacks) {
        delegate.onRegister(owner, tag, events)
    }

    fun stop(owner: LifecycleOwner, tag: String, events: EventCallbacks) {
        delegate.onUnregister(owner, tag, events)
    }

    /**
     * action defaults to null so Kotlin callers can omit it; listener goes to the delegate as its
     * events argument.
     */
    fun startWithConfig(
        owner: LifecycleOwner,
        tag: String,
        item: ItemModel,
        action: ActionCallback? = null,
        listener: EventCallbacks,
    ) {
        delegate.startWithConfig(owner, tag, item, action, listener)
    }
}
