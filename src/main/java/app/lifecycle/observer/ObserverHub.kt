package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import app.databinding.feature.LoggingListener

/**
 * Attaches listeners to an owner's lifecycle under a tag.
 */
class ObserverHub {
    companion object HubCompanion {
        private val lazyInstance: Lazy<ObserverHub> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ObserverHub() }
        val instance: ObserverHub get() = lazyInstance.value
    }

    fun start(owner: LifecycleOwner, tag: String, events: LoggingListener) {
        events.tag = tag
        owner.lifecycle.addObserver(events)
    }
}
