package app.livedata.once

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Ignores the first value it receives and forwards every later one to the delegate.
class OnceObserver<T>(private val delegate: Observer<T>) : Observer<T> {
    private val pending = AtomicBoolean(true)

    override fun onChanged(t: T) {
        if (!pending.getAndSet(false)) {
            delegate.onChanged(t)
        }
    }
}
