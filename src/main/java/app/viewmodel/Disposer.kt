/*
 * Adapts a LifecycleDisposable to Closeable, disposing it when it is closed.
 */
package app.viewmodel

import app.lifecycle.bind.LifecycleDisposable
import java.io.Closeable

class Disposer(private val disposable: LifecycleDisposable) : Closeable {
    override fun close() {
        disposable.dispose()
    }
}
