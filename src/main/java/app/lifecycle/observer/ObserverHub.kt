package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import app.databinding.feature.LoggingListener
import java.util.WeakHashMap

/**
 * Attaches listeners to an owner's lifecycle under a tag.
 */
class ObserverHub {
    companion object HubCompanion {
        private val lazyInstance: Lazy<ObserverHub> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ObserverHub() }
        val instance: ObserverHub get() = lazyInstance.value
    }

    private val attached = WeakHashMap<LifecycleOwner, MutableMap<String, LoggingListener>>()

    fun start(owner: LifecycleOwner, tag: String, events: LoggingListener) {
        events.tag = tag
        owner.lifecycle.addObserver(events)
        synchronized(attached) {
            attached.getOrPut(owner) { HashMap() }.put(tag, events)
        }?.let { owner.lifecycle.removeObserver(it) }
    }

    /** Detaches the listener started on [owner] under [tag], if any. */
    fun stop(owner: LifecycleOwner, tag: String, events: LoggingListener) {
        val started = synchronized(attached) { attached[owner]?.remove(tag) } ?: return
        owner.lifecycle.removeObserver(started)
    }
}
