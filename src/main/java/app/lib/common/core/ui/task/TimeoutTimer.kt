/*
 * start posts a Handle on the shared main-thread Handler and registers it as an observer of the
 * owner's lifecycle. When the Handle runs, it removes itself as observer before the block. cancel,
 * or an ON_DESTROY event, removes both the pending post and the observer, so the block never runs.
 */
package app.lib.common.core.ui.task

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs a block once after a delay on the main thread, unless cancelled or its owner is destroyed first. */
class TimeoutTimer(private val owner: LifecycleOwner) {

    fun start(delayMillis: Long, block: () -> Unit): Handle {
        val handle = Handle(block)
        owner.lifecycle.addObserver(handle)
        HANDLER.postDelayed(handle, delayMillis)
        return handle
    }

    inner class Handle(private val block: () -> Unit) : Runnable, LifecycleEventObserver {
        override fun run() {
            // Unregisters before the block runs, so the lifecycle keeps no reference to a handle
            // that has already fired.
            owner.lifecycle.removeObserver(this)
            block()
        }

        fun cancel() {
            HANDLER.removeCallbacks(this)
            owner.lifecycle.removeObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel()
            }
        }
    }

    companion object {
        private val HANDLER = Handler(Looper.getMainLooper())
    }
}
