/*
 * Turns clicks on a View into an Observable of Unit. Subscribing first checks for the main thread,
 * then installs a ClickListenerDisposable as the view's click listener. That listener forwards
 * each click until it is disposed and then clears the listener.
 */
package rxbinding.lifecycle

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import kotlin.Unit

class ViewClickObservable(val view: View) : Observable<Unit>() {
    public override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in Unit>) {
        if (MainThreadChecker.checkMainThread(observer).not()) {
            return
        }
        ClickListenerDisposable(view, observer).run {
            // onSubscribe comes first so the observer holds its disposable before any click can
            // arrive.
            observer.onSubscribe(this)
            view.setOnClickListener(this)
        }
    }

    class ClickListenerDisposable(val view: View, val observer: io.reactivex.rxjava3.core.Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            if (isDisposed.not()) {
                observer.onNext(Unit)
            }
        }

        public override fun onDispose() = view.setOnClickListener(null)
    }
}
