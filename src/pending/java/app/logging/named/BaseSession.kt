package app.logging.named

import android.os.Handler
import android.os.Looper
import app.ads.banner.view.AdStatus
import app.core.common.callback.Callback2
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseSession : DelayedTask() {

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 119)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val createdAt = System.currentTimeMillis()

    // ─── Trạng thái chính ────────────────────────────────────────────────

    var state: AdStatus = AdStatus.IDLE
        private set

    // ─── Các cờ trạng thái ───────────────────────────────────────────────

    private val prepared  = AtomicBoolean(false)
    private val started   = AtomicBoolean(false)
    private val finished  = AtomicBoolean(false)
    private val cancelled = AtomicBoolean(false)
    private val paused    = AtomicBoolean(false)
    private val resumed   = AtomicBoolean(false)
    private val released  = AtomicBoolean(false)
    private val stopped   = AtomicBoolean(false)
    private val failed    = AtomicBoolean(false)

    // ─── Các thuộc tính tiện ích ─────────────────────────────────────────

    fun isCancelled(): Boolean        = cancelled.get()
    fun elapsedMillis(): Long         = System.currentTimeMillis() - createdAt

    val isPaused: Boolean    get() = paused.get()
    val isResumed: Boolean   get() = resumed.get()
    val isReleased: Boolean  get() = released.get()

    val isFailed: Boolean    get() = failed.get()
    val isStarted: Boolean   get() = started.get()
    val isStopped: Boolean   get() = stopped.get()
    val isFinished: Boolean  get() = finished.get()

    // ─── Khung xử lý sự kiện ─────────────────────────────────────────────

    fun dispatchState(newState: AdStatus, extra: String = "") {
        runOnMainThread(object :Callback2<Boolean>{
            override fun accept(value: Boolean) {
                // ━━━━━━━━━━━━━━━━━━━ Chống kích hoạt nhiều lần ━━━━━━━━━━━━━━━━━━━
                when (newState) {
                    AdStatus.ACTIVE   -> if (prepared.compareAndSet(false, true))  onStateChanged(newState, extra)
                    AdStatus.SHOWING  -> if (started.compareAndSet(false, true))   onStateChanged(newState, extra)
                    AdStatus.FINISHED,
                    AdStatus.EXPIRED  -> if (finished.compareAndSet(false, true))  onStateChanged(newState, extra)
                    AdStatus.READY    -> if (cancelled.compareAndSet(false, true)) onStateChanged(newState, extra)
                    AdStatus.PAUSED,
                    AdStatus.RESCHEDULED -> if (paused.compareAndSet(false, true)) onStateChanged(newState, extra)

                    AdStatus.RELEASED -> {released.set(true); onStateChanged(newState, extra)}

                    AdStatus.RESUMED  -> if (resumed.compareAndSet(false, true))   onStateChanged(newState, extra)
                    AdStatus.STOPPED  -> if (stopped.compareAndSet(false, true))   onStateChanged(newState, extra)
                    AdStatus.ERROR    -> if (failed.compareAndSet(false, true))    onStateChanged(newState, extra)

                    else -> {}
                }
            }

        })
    }

    fun runOnMainThread(consumer: Callback2<Boolean>){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            consumer.accept(true)
        } else {
            mainHandler.post(ConsumerRunnable(consumer))
        }
    }
    open fun onStateChanged(newState: AdStatus, extra: String = "") {
        state = newState
    }
    class ConsumerRunnable(private val callback: Callback2<Boolean>): Runnable {
        override fun run() {
            callback.accept(true)
        }
    }
}
