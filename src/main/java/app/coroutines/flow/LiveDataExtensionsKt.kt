/*
 * Observer helpers that detach after a predicate matches, plus a dispose that tolerates null.
 */
package app.coroutines.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun <T> LiveData<T>.observeUntil(owner: LifecycleOwner, predicate: (T) -> Boolean) =
    observe(owner) { if (predicate(it)) removeObservers(owner) }

fun <T> LiveData<T>.observeForeverUntil(predicate: (T) -> Boolean) {
    // An object expression lets onChanged pass itself as this to removeObserver.
    observeForever( object : Observer<T> {

        override fun onChanged(t: T) {
            if (predicate(t))
                removeObserver(this)
        }
    })
}

fun Disposable?.disposeSafely() {
    if(this != null && !isDisposed) {
        dispose()
    }
}
