package app.arch.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Receives every lifecycle event of the owner it is registered with through [ObserverAdapter].
 */
interface StateObserver {
    fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event)
}
