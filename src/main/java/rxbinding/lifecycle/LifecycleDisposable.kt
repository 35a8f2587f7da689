/*
 * Connects a lifecycle to an Rx stream. LifecycleObservable stores its latest subscriber in an
 * ObserverDisposable, and dispose() on the outer object completes that subscriber once and then
 * disposes it. Subclasses supply getValue(). Each subscribe replaces the stored disposable, so
 * only the most recent subscription is tracked.
 */
package rxbinding.lifecycle

import androidx.lifecycle.LifecycleObserver
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class LifecycleDisposable<R : Any> : Disposable, LifecycleObserver {
    abstract fun getValue(): R?

    var observable: LifecycleObservable? = null

    override fun dispose() {
        observable?.run {
            disposable?.let { current ->
                // Completes the subscriber only once, before disposing it
                if (current.isDisposed.not() && current.disposed.compareAndSet(false, true)) {
                    current.observer.onComplete()
                }
                current.dispose()
            }
        }
    }

    /**
     * Reports disposed when nothing has subscribed yet.
     */
    override fun isDisposed(): Boolean = observable?.disposable?.isDisposed ?: true

    inner class LifecycleObservable : Observable<R>() {

        var disposable: ObserverDisposable? = null

        /**
         * Hands the subscriber its disposable without emitting anything; the subscriber receives
         * only onComplete, which comes from the outer dispose().
         */
        public override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in R>) {
            ObserverDisposable(observer).apply {
                disposable = this
                observer.onSubscribe(this)
            }
        }

        inner class ObserverDisposable(val observer: io.reactivex.rxjava3.core.Observer<in R>) : MainThreadDisposable() {

            val disposed = AtomicBoolean()

            public override fun onDispose() {
            }
        }
    }
}
