/*
 * Guards Rx sources that must be subscribed on the Android main thread and fails the observer
 * otherwise.
 */
package rxbinding.lifecycle

import android.os.Looper
import androidx.annotation.RestrictTo
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object MainThreadChecker {
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Rx requires onSubscribe before onError, so an empty disposable is delivered first.
            // The error message ends with the current thread's name.
            observer.onSubscribe(Disposable.empty())
            observer.onError(IllegalStateException(NativeStringDecoder.decode(byteArrayOf(), 227) + Thread.currentThread().name))
            return false
        }
        return true
    }
}
