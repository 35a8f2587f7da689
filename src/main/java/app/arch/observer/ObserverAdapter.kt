/*
 * Wraps a StateObserver as a LifecycleEventObserver so it can be added to a lifecycle, and
 * forwards each event unchanged.
 */
package app.arch.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers a [StateObserver] with a lifecycle.
 */
class ObserverAdapter(private val observer: StateObserver) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        observer.onStateChanged(source, event)
    }
}
