/*
 * Disposes the given LifecycleDisposable when its lifecycle owner reaches ON_DESTROY and ignores
 * every other lifecycle event.
 */
package rxbinding.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DisposeOnDestroyObserver(
        val target: LifecycleDisposable<*>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Completes the current subscriber and then disposes it, so the stream ends when
                // the owner is destroyed.
                target.dispose()
            }
            else -> {
                //nothing
            }
        }
    }
}
