/*
 * Builds timer streams whose ticks are composed with the transformer from a LifecycleDisposable
 * tied to the owner. countdown returns raw ascending ticks for the caller to subscribe to.
 * subscribeCountdown subscribes itself, counting down to zero and calling back on the main thread.
 */
package app.timer

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.bind.LifecycleDisposable
import app.log.AppLogger
import app.strings.StringDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 倒计时
 */
class RxTimer(private val lifecycleOwner: LifecycleOwner) {
    companion object {
        fun create() = AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 132))
    }

    /**
     * Created on the first stream built, not in the constructor.
     */
    private val source: LifecycleDisposable by lazy {
        LifecycleDisposable(lifecycleOwner)
    }

    private fun <T : Any> sourceTransformer() = source.untilDisposed<T>()

    fun countdown(unit: TimeUnit, duration: Long): Observable<Long> {
        // Ticks right away, then every unit; take(duration) keeps that many values, so 3 gives 0,
        // 1, 2.
        return Observable.interval(0, 1, unit)
            .take(duration)
            .compose(sourceTransformer<Long>())
    }

    fun subscribeCountdown(
        duration: Long,
        unit: TimeUnit,
        onNext: Consumer<Long>? = null,
        onCompleted: Consumer<Long>? = null,
    ): Disposable {
        return Observable.interval(0, 1, unit)
            .take(duration + 1)
            .map { duration - it }
            .compose(sourceTransformer<Long>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNext?.accept(it)
                // Only the final 0 reaches onCompleted, after onNext has already had it.
                if (it == 0L) onCompleted?.accept(it)
            }
    }
}
