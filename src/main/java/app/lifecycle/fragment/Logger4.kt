/*
 * Shows a fragment or dialog through a FragmentManager and returns an Observable that later
 * receives results pushed with emit. Each show call builds a fresh inner observable, disposes the
 * previous one's subscription and stores the new one as current. emit, dispose and isDisposed act
 * only on that current one. If a fragment with the tag is already present, nothing is shown and
 * the caller gets an Observable of provideValue instead. Built with a LifecycleOwner, the instance
 * disposes itself on ON_DESTROY.
 */
package app.lifecycle.fragment

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.provider.AdItem2
import app.log.AppLogger
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import app.support.strings.StringDecoder
import app.support.text.DebugLogger

abstract class Logger4<R : Any> : Disposable, LifecycleObserver {

    /**
     * The observable from the latest show call, or null before the first one.
     */
    private var current: BaseBindingDialogFragment? = null

    constructor()

    constructor(owner: LifecycleOwner) : this() {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    dispose()
                }
                else -> {  }
            }
        })
    }

    override fun dispose() {
        // Completes before disposing, because complete does nothing once the subscription is
        // disposed.
        current?.disposable?.also {
            it.complete()
            it.dispose()
        }
        AppLogger.logDebug(StringDecoder.decode(byteArrayOf(), 139))
    }

    override fun isDisposed(): Boolean {
        // Reports true when nothing has been shown or the current observable has no subscriber
        // yet.
        return current?.disposable?.isDisposed ?: true
    }

    fun showByTag(
            manager: FragmentManager,
            tag: String?,
            fragment: AdItem2
    ): Observable<R> {
        val current = BaseBindingDialogFragment()
        // The old subscription ends and current is replaced before the tag check. On a duplicate
        // tag, current then has no subscriber, so emit calls reach no one.
        this.current?.disposable?.dispose()
        this.current = current
        if (manager.findFragmentByTag(tag) != null) {
            // A fragment with this tag already exists: answer the default result and complete
            val builder = StringBuilder()
            DebugLogger.appendDecoded(byteArrayOf(), 107, builder, tag)
            AppLogger.logDebug(DebugLogger.appendDecodedAndBuild(byteArrayOf(), 152, builder))
            // Emits the default result once and completes.
            return Observable.just(provideValue())
        } else {
            manager.beginTransaction().also {
                it.add(fragment, tag)
                // commit is asynchronous, so the fragment is added on a later main-thread pass.
                it.commit()
            }
        }
        // emit values sent before the caller subscribes are dropped, since disposable is set only
        // on subscription.
        return current
    }

    fun showById(
            manager: FragmentManager,
            @IdRes containerId: Int,
            tag: String?,
            fragment: AdItem2
    ): Observable<R> {
        val current = BaseBindingDialogFragment()
        this.current?.disposable?.dispose()
        this.current = current
        if (manager.findFragmentByTag(tag) != null) {
            // A fragment with this tag already exists: answer the default result and complete
            val builder = StringBuilder()
            DebugLogger.appendDecoded(byteArrayOf(), 164, builder, tag)
            AppLogger.logDebug(DebugLogger.finishDecoded(byteArrayOf(), 168, builder))
            return Observable.just(provideValue())
        } else {
            manager.beginTransaction().also {
                // Replaces whatever fragments are in the container with this one.
                it.replace(containerId, fragment, tag)
                it.commit()
            }
        }
        return current
    }

    fun showDialog(
            manager: FragmentManager,
            tag: String?,
            fragment: AppCompatDialogFragment
    ): Observable<R> {
        val current = BaseBindingDialogFragment()
        this.current?.disposable?.dispose()
        this.current = current
        if (manager.findFragmentByTag(tag) != null) {
            // A fragment with this tag already exists: answer the default result and complete
            val builder = StringBuilder()
            DebugLogger.appendDecoded(byteArrayOf(), 54, builder, tag)
            AppLogger.logDebug(DebugLogger.finishDecoded(byteArrayOf(), 201, builder))
            return Observable.just(provideValue())
        } else {
            // show adds the dialog in its own transaction.
            fragment.show(manager, tag)
        }
        return current
    }

    fun emit(result: R) {
        // Does nothing when no subscription exists or it is disposed.
        current?.disposable?.onNextValue(result)
    }

    abstract fun provideValue(): R

    inner class BaseBindingDialogFragment: Observable<R>() {

        /**
         * Set by each subscription; a later subscriber overwrites it, so only the most recent one
         * gets emitted values.
         */
        var disposable: MainDisposable? = null

        override fun subscribeActual(observer: Observer<in R>) {
            MainDisposable(observer).also {
                disposable = it
                observer.onSubscribe(it)
            }
        }

        /**
         * Ties one observer to the controller. disposing it flips isDisposed and runs onDispose on
         * the main thread.
         */
        inner class MainDisposable(
                val observer: Observer<in R>
        ): MainThreadDisposable() {

            private val completed = AtomicBoolean()

            fun onNextValue(value: R) {
                if (!isDisposed) {
                    observer.onNext(value)
                }
            }

            fun complete() {
                // The flag makes onComplete fire at most once even if complete is called again.
                if (!isDisposed && completed.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            override fun onDispose() {}

        }

    }

}
