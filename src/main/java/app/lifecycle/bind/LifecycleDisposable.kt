/*
 * Provides a reusable Disposable that can follow a lifecycle owner. dispose sets an atomic flag
 * and copies it into an ObservableBoolean; resume clears both. When built with an owner, a
 * listener disposes on ON_DESTROY and resumes on ON_CREATE. untilDisposed turns that boolean into
 * an Rx trigger through BooleanObservable, and UntilTransformer ends any Rx stream type once the
 * trigger emits.
 */
package app.lifecycle.bind

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import app.arch.observer.ObserverAdapter
import app.arch.observer.StateObserver
import app.text.codec.internal.impl.StringDecoder
import org.reactivestreams.Publisher
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleDisposable() : Disposable {
    /**
     * The atomic flag settles races between dispose and resume; state only mirrors it so
     * data-binding callbacks hear each change.
     */
    private val disposed = AtomicBoolean(false)
    private val state = ObservableBoolean(false)

    constructor(owner: LifecycleOwner) : this() {
        observeOwner(owner)
    }

    private fun observeOwner(owner: LifecycleOwner) {
        owner.lifecycle.let {
            observeLifecycle(it)
        }
    }

    private fun observeLifecycle(lifecycle: Lifecycle) {
        LifecycleListener().let {
            lifecycle.addObserver(ObserverAdapter(it))
        }
    }

    override fun dispose() {
        // compareAndSet makes repeat calls no-ops: only the call that flips false to true updates
        // state, so observers see one change per disposal.
        disposed.compareAndSet(false, true).let {
            if (it)
                state.set(true)
        }
    }

    override fun isDisposed(): Boolean {
        return disposed.get()
    }

    /**
     * Disposes this disposable when the lifecycle owner is destroyed and
     * clears the disposal state when the owner is created again.
     */
    inner class LifecycleListener : StateObserver {

        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE ->
                    if (isDisposed())
                        resume()
                Lifecycle.Event.ON_DESTROY ->
                    if (!isDisposed())
                        dispose()
                else -> Unit
            }
        }
    }

    /**
     * Clears the disposal state so that this disposable can be disposed again.
     */
    fun resume() {
        // Only a real true-to-false flip resets state, so later untilDisposed subscriptions wait
        // for the next disposal instead of ending at once.
        disposed.compareAndSet(true, false).let {
            if (it)
                state.set(false)
        }
    }

    /**
     * Terminates the upstream once the trigger emits.
     */
    class UntilTransformer<T : Any>(private val trigger: Observable<*>) :
        ObservableTransformer<T, T>,
        FlowableTransformer<T, T>,
        SingleTransformer<T, T>,
        MaybeTransformer<T, T>,
        CompletableTransformer {

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.takeUntil(trigger)

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.takeUntil(trigger.toFlowable(BackpressureStrategy.LATEST))

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.takeUntil(trigger.firstOrError())

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.takeUntil(trigger.firstElement())

        /**
         * The upstream races a completable that fails with CancellationException on the first
         * trigger item; ambArray keeps whichever terminates first and disposes the other.
         */
        override fun apply(upstream: Completable): CompletableSource {
            return Completable.ambArray(
                upstream,
                trigger.flatMapCompletable {
                    Completable.error(
                        CancellationException()
                    )
                })
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UntilTransformer<*>

            return (trigger == other.trigger)
        }

        override fun hashCode(): Int {
            return trigger.hashCode()
        }

        override fun toString(): String {
            return StringDecoder.decode(byteArrayOf(), 215) + trigger + "}"
        }
    }

    class BooleanObservable(private val source: ObservableBoolean) :
        Observable<Boolean>() {

        /**
         * onSubscribe comes before run registers the callback, so a flag that is already true is
         * delivered only after the observer holds its disposable.
         */
        public override fun subscribeActual(observer: Observer<in Boolean>) {
            ObserverSubscription(observer).let {
                observer.onSubscribe(it)
                it.run()
            }
        }

        inner class ObserverSubscription(val observer: Observer<in Boolean>) :
            MainThreadDisposable(),
            Runnable {

            private val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                    (sender as? ObservableBoolean)?.let {
                        if (it.get()) {
                            source.removeOnPropertyChangedCallback(this)
                            if (!isDisposed) {
                                observer.onNext(true)
                                observer.onComplete()
                            }
                        }
                    }
                }
            }

            /**
             * MainThreadDisposable runs this on the main thread, so the source stops holding the
             * callback once the subscriber leaves.
             */
            override fun onDispose() {
                source.removeOnPropertyChangedCallback(callback)
            }

            override fun run() {
                source.addOnPropertyChangedCallback(callback)
                // Example: subscribing after dispose() finds state already true, and no change
                // notification will follow, so the callback is called by hand and the stream ends
                // at once.
                if (source.get())
                    callback.onPropertyChanged(source, 0)
            }
        }
    }

    /**
     * Each call wraps the shared state in a new BooleanObservable, so composed streams end at the
     * next disposal.
     */
    fun <T : Any> untilDisposed(): UntilTransformer<T> =
        UntilTransformer(
            BooleanObservable(
                state
            )
        )
}
