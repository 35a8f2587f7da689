/*
 * Ties an ad component's loading to an Android lifecycle. attachTo resets the flags, registers the
 * target with the host, then subscribes to the owner's lifecycle, or runs the resume check at once
 * when there is no owner. ON_CREATE calls onStart when shouldStart allows it, ON_RESUME calls
 * start when isReadyToResume allows it, and ON_DESTROY reports DESTROYED once. start checks the
 * closed flag, the running flag and the RESUMED state before calling the subclass's performStart.
 * onStateChanged feeds results back: ordinal 3 restarts and ordinals 8 to 11 close.
 */
package app.deeplink.router

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ads.banner.view.AdStatus
import app.ads.banner.view.LifecycleHost
import app.ads.base.BaseAdController
import app.ads.manager.ActionTarget
import app.debug.text.StringAppender
import app.log2.JsonLogger
import app.target.api.ItemModel
import app.text.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses supply performStart, onStart and component; a lifecycleOwner given here takes
 * precedence over the host's.
 */
abstract class ComponentLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner?
) : ActionTarget, LifecycleObserver {
    /**
     * attachTo adds targets to this host, and both close and reset release it.
     */
    var host = LifecycleHost()
    /**
     * Holds performStart's last result and blocks repeated starts until reset clears it.
     */
    val running = AtomicBoolean(false)
    var state: AdStatus = AdStatus.IDLE
        private set
    /**
     * Set by close and onDestroy and cleared by reset; while true, start returns early.
     */
    private val closed = AtomicBoolean(false)

    /**
     * May be null when neither the constructor nor the host supplies an owner.
     */
    val owner get() = lifecycleOwner ?: host.lifecycleOwner

    /**
     * Stores the state without the ordinal dispatch that onStateChanged performs.
     */
    fun setOwnerState(newState: AdStatus) {
        this.state = newState
    }

    override fun close(): Unit {
        JsonLogger.log(
            tag = NativeStringDecoder.decodeString(byteArrayOf(), 253),
            message = NativeStringDecoder.decodeString(byteArrayOf(), 37)
        )
        // Marking closed first makes any later start return early until reset.
        closed.set(true)
        owner?.lifecycle?.removeObserver(this)
        host.release()
    }

    /** 更新状态：序号 3 重新开始加载，序号 8..11 关闭 */

    open fun onStateChanged(newState: AdStatus, s: String = "") {
        // The state is stored before dispatch, so close or start already see the new value.
        state = newState
        when (newState.ordinal) {
            8, 9, 10, 11 -> {
                close()
            }

            // start still applies its guards, so a closed or already running observer does not
            // restart here.
            3 -> {
                start()
            }

            else -> {}
        }
    }

    /** 扩展点：真正开始加载 */
    abstract fun performStart(): Boolean
    abstract fun onStart()
    abstract val component: BaseAdController

    /** 回到前台时判断是否需要重新开始 */

    fun isReadyToResume(): Boolean {

        // Both are required: the state must be at least READY by AdStatus ordering, and the
        // component must hold a job.
        val isReady = state.isAtLeast(AdStatus.READY)
        val hasSlot = component.getJob() != null
        val result = isReady && hasSlot
        JsonLogger.log(
            tag = NativeStringDecoder.decodeString(byteArrayOf(), 49),
            message = StringAppender.appendFlag(
                byteArrayOf(),
                138,
                StringBuilder().append(StringDecoder.decodeString(byteArrayOf(), 153))
                    .append(state), hasSlot
            )
        )
        return result
    }

    /** 重置关闭与运行标志并释放宿主 */

    open fun reset() {
        closed.set(false)
        host.release()
        running.set(false)
    }


    /** 判断是否应该开始加载 */

    fun shouldStart(): Boolean {
        // For example, ordinal 4 with getJob() null gives true, but ordinal 4 with a job present
        // gives false.
        val isReadyState = when (state.ordinal) {
            0, 4, 9, 10, 11 -> true
            else -> false
        }
        val noSlot = component.getJob() == null
        JsonLogger.log(
            tag = NativeStringDecoder.decodeString(byteArrayOf(), 233),
            message = StringAppender.appendStatus(
                byteArrayOf(), 188, StringBuilder().append(
                    NativeStringDecoder.decodeString(byteArrayOf(), 145)
                ).append(state), noSlot
            )
        )
        return isReadyState && noSlot
    }

    open fun start(): Unit {
        JsonLogger.log(
            tag = StringDecoder.decodeString(byteArrayOf(), 157),
            message = NativeStringDecoder.decodeString(byteArrayOf(), 134)
        )
        if (closed.get()) {
            JsonLogger.log(
                tag = StringDecoder.decodeString(byteArrayOf(), 169),
                message = StringDecoder.decodeString(byteArrayOf(), 194)
            )
            return
        }
        if (running.get()) {
            JsonLogger.log(
                tag = StringDecoder.decodeString(byteArrayOf(), 135),
                message = StringDecoder.decodeString(byteArrayOf(), 146)
            )
            return
        }
        val lifecycle = owner?.lifecycle
        // An owner below RESUMED, such as STARTED, blocks the load; with no owner this check is
        // skipped.
        if (lifecycle != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            JsonLogger.log(
                tag = NativeStringDecoder.decodeString(byteArrayOf(), 223),
                message = NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    76
                ) + lifecycle.currentState + "]"
            )
            return
        }

        try {
            val isLoadAd = performStart()
            // A false result leaves running false, so a later start may try again.
            running.set(isLoadAd)
            JsonLogger.log(
                tag = StringDecoder.decodeString(byteArrayOf(), 141),
                message = StringDecoder.decodeString(
                    byteArrayOf(),
                    50
                ) + isLoadAd + "]"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure goes through onStateChanged, so FAILED's ordinal decides whether a close
            // or restart follows.
            onStateChanged(AdStatus.FAILED, e.message ?: "")
            JsonLogger.log(
                tag = StringDecoder.decodeString(byteArrayOf(), 72),
                message = StringDecoder.decodeString(
                    byteArrayOf(),
                    97
                ) + e.message
            )
        }
    }


    /** 挂载逻辑：统一由基类处理 */

    override fun attachTo(target: ItemModel): Boolean {
        // Clearing closed and running lets a re-attached observer start again.
        reset()
        target.setValue(this.toString())
        host.addComponent(target)

        val lifecycle = owner?.lifecycle

        if (lifecycle != null) {
            // Removing before adding keeps a single registration when attachTo runs more than
            // once.
            lifecycle.removeObserver(this)
            lifecycle.addObserver(this)
        } else {
            // Without a lifecycle, the resume check runs immediately in place of waiting for
            // ON_RESUME.
            onResume()
        }

        return true
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(): Unit {
        JsonLogger.log(
            tag = StringDecoder.decodeString(byteArrayOf(), 18),
            message = StringDecoder.decodeString(byteArrayOf(), 19) + shouldStart()
        )
        if (shouldStart().not()) return
        onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        JsonLogger.log(
            tag = NativeStringDecoder.decodeString(byteArrayOf(), 131),
            message = NativeStringDecoder.decodeString(byteArrayOf(), 229) + state
        )
        // compareAndSet reports DESTROYED only once and skips it entirely if close already set the
        // flag.
        if (closed.compareAndSet(false, true).not()) return
        onStateChanged(AdStatus.DESTROYED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isReadyToResume().let {
            JsonLogger.log(
                tag = NativeStringDecoder.decodeString(byteArrayOf(), 149),
                message = StringAppender.appendStatus(
                    byteArrayOf(),
                    138,
                    StringBuilder(),
                    it
                )
            )
            // Because let is inline, this return leaves onResume itself and skips start.
            if (!it) return
        }
        start()
    }


    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field.
         */
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 2)
    }
}
