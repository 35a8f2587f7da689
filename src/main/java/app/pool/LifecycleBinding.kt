/*
 * Connects an ad slot controller to this overlay and to the host's lifecycle. bind() builds a
 * presenter around one BindingCallback, initializes the overlay with it, makes the slot visible,
 * observes the lifecycle owner and registers the same callback as the show listener. The callback
 * logs each state change and forwards states that carry metadata through dispatchStatus.
 * ON_DESTROY dispatches DESTROYED at most once, dismiss() unhooks the observer and resets the
 * slot, and onRelease() releases the slot config.
 */
package app.pool

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ads.adapter.base.AdManager2
import app.ads.banner.view.AdSlotController
import app.ads.banner.view.AdStatus
import app.book.BaseOverlay
import app.book.model.Metadata
import app.lifecycle.resolver.ActivityResolver
import app.log.callback.CallbackChannel
import app.log2.JsonLogger
import app.logging.named.NamedLogger
import app.session.SessionHolder
import app.strings.decode.StringDecoder
import app.strings.format.StringAppender
import com.vg.nativecodec.NativeStringDecoder

internal class LifecycleBinding(context: Context) : BaseOverlay(context), LifecycleObserver {

    private var binding: AdSlotController? = null
    /**
     * Resolved from context on every read, so bind() and dismiss() each do their own lookup. When
     * null, no lifecycle observer is added.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() {
            return ActivityResolver.resolveOwner(context)
        }

    /**
     * Returns false if any step throws. The slot is only stored in binding after every step has
     * succeeded.
     */
    fun bind(slot: AdSlotController): Boolean {
        try {
            val spec = slot.getAdSource()
            val owner = lifecycleOwner
            // One callback serves both the presenter and the show listener
            val callback = BindingCallback(spec.label)
            val presenter = slot.createPresenter(
                context, spec.label,
                owner, callback
            )
            init(spec, presenter)
            slot.setVisible(true)
            // Without this registration, ON_DESTROY never reaches onDestroy().
            owner?.lifecycle?.addObserver(this)
            AdManager2.shared()
                .setShowListenerFor(slot.getSlotConfig(), callback)
            binding = slot
            return true
        } catch (t: Exception) {
            t.printStackTrace()
            return false
        }
    }

    override fun onRelease() {
        // Does nothing when nothing is bound, because of the safe calls.
        binding?.getSlotConfig()?.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        JsonLogger.logEvent(
            SessionHolder,
            StringDecoder.decode(byteArrayOf(), 52),
            StringDecoder.decode(byteArrayOf(), 253)
        )
        // The compareAndSet lets only the first caller that flips dismissed dispatch DESTROYED,
        // even if ON_DESTROY arrives more than once.
        if (dismissed.compareAndSet(false, true)) {
            dispatchStatus(Metadata.DESTROYED, "")
        }
    }

    override fun dismiss() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        binding?.onReset()
        // Once this is cleared, later onRelease() and dismiss() calls do nothing to the old slot.
        binding = null
    }

    /**
     * Declared inner so that it can call the enclosing overlay's dispatchStatus.
     */
    inner class BindingCallback(id: String) : NamedLogger(id) {
        override fun onStateChanged(state: AdStatus, reason: String) {
            super.onStateChanged(state, reason)
            JsonLogger.logEvent(
                CallbackChannel, NativeStringDecoder.decodeString(byteArrayOf(), 31),
                StringAppender.appendDecoded(
                    byteArrayOf(), 91,
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), 227)).append(state),
                    reason
                )
            )
            // States without metadata are logged but not forwarded.
            state.metadata?.let { dispatchStatus(it, reason) }
        }

    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 183)
    }
}
