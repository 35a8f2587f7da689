/*
 * Turns incoming AdStatus values into onStateChanged calls on the main thread. dispatchState goes
 * through runOnMainThread, which runs at once on the main looper or otherwise posts a
 * ConsumerRunnable. One atomic flag per state group lets each group reach onStateChanged at most
 * once, with RELEASED as the exception. Subclasses override onStateChanged, and the base version
 * records the state.
 */
package app.logging.named

import android.os.Handler
import android.os.Looper
import app.ads.banner.view.AdStatus
import app.callback.Callback2
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseSession : AdStatsReporter() {

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decodeString(byteArrayOf(), 119)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Captured at construction; getElapsedMillis measures wall-clock time from here, so it can
     * jump if the system clock changes.
     */
    private val createdAt = System.currentTimeMillis()

    // ─── Trạng thái chính ────────────────────────────────────────────────

    var state: AdStatus = AdStatus.IDLE
        /**
         * Only onStateChanged writes this, so a subclass that overrides it without calling super
         * leaves it unchanged.
         */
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
    fun getElapsedMillis(): Long         = System.currentTimeMillis() - createdAt

    fun isPaused(): Boolean = paused.get()
    fun isResumed(): Boolean = resumed.get()
    fun isReleased(): Boolean = released.get()

    fun isFailed(): Boolean = failed.get()
    fun isStarted(): Boolean = started.get()
    fun isStopped(): Boolean = stopped.get()
    fun isFinished(): Boolean = finished.get()

    // ─── Khung xử lý sự kiện ─────────────────────────────────────────────

    fun dispatchState(newState: AdStatus, extra: String = "") {
        runOnMainThread(object :Callback2<Boolean>{
            override fun accept(value: Boolean) {
                // ━━━━━━━━━━━━━━━━━━━ Chống kích hoạt nhiều lần ━━━━━━━━━━━━━━━━━━━
                when (newState) {
                    // compareAndSet(false, true) succeeds once per flag, so a repeated dispatch of
                    // the same state is dropped. Paired states share a flag: after FINISHED, a
                    // later EXPIRED is ignored, and PAUSED blocks RESCHEDULED. No code in this
                    // class resets these flags.
                    AdStatus.ACTIVE   -> if (prepared.compareAndSet(false, true))  onStateChanged(newState, extra)
                    AdStatus.SHOWING  -> if (started.compareAndSet(false, true))   onStateChanged(newState, extra)
                    AdStatus.FINISHED,
                    AdStatus.EXPIRED  -> if (finished.compareAndSet(false, true))  onStateChanged(newState, extra)
                    // READY is guarded by the cancelled flag, so isCancelled turns true once READY
                    // has been handled.
                    AdStatus.READY    -> if (cancelled.compareAndSet(false, true)) onStateChanged(newState, extra)
                    AdStatus.PAUSED,
                    AdStatus.RESCHEDULED -> if (paused.compareAndSet(false, true)) onStateChanged(newState, extra)

                    // RELEASED is not guarded: every dispatch sets the flag and calls
                    // onStateChanged again.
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
        // On the main thread the callback runs synchronously before dispatchState returns;
        // otherwise it runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            consumer.accept(true)
        } else {
            mainHandler.post(ConsumerRunnable(consumer))
        }
    }
    override fun onDelayElapsed() {}

    open fun onStateChanged(newState: AdStatus, extra: String = "") {
        state = newState
    }
    class ConsumerRunnable(private val callback: Callback2<Boolean>): Runnable {
        override fun run() {
            callback.accept(true)
        }
    }
}
