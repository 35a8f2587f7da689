/*
 * Runs one show attempt for a target entry through a lazily built TransferTask, which serves as
 * the lifecycle component. onStart starts that component, and performStart then checks its
 * preconditions before asking the job to show. State changes from the worker and from ShowCallback
 * both pass through onStateChanged, which forwards their metadata to sink.
 */
package app.deeplink.router

import app.ads.banner.view.AdStatus
import app.ads.base.BaseAdController
import app.ads.base.TransferTask
import app.callback.Callback2
import app.book.Tagged
import app.book.model.FieldEntry
import app.book.model.Track
import app.core.text.codec.strings.StringDecoder
import app.activity.tracker.level.LogLevel
import app.activity.tracker.logging.output.log
import app.logging.named.NamedLogger
import com.vg.nativecodec.NativeStringDecoder

class JobExecutor(
    private val config: Track,
    private val target: FieldEntry,
    private val sink: Callback2<Tagged<Track>>
) : ComponentLifecycleObserver(config.owner) {

    /**
     * Log tag used by every message below, built from a decoded prefix, the target label and a
     * closing bracket.
     */
    private val label: String = StringDecoder.decodeString(
        byteArrayOf(
        ), 45) + target.label + "]"

    /**
     * Created on first access of component, so calling close() before start still builds the task.
     */
    private val worker: BaseAdController by lazy { TransferTask(config, target, ::onStateChanged) }

    override fun onStart() {
        log(LogLevel.DEBUG, label, NativeStringDecoder.decodeString(byteArrayOf(), 216))
        component.start()
    }

    /**
     * Returns false at the first missing precondition (no job, no host item, or no value under
     * this object's toString()), but a timeout throws instead.
     */
    override fun performStart(): Boolean {
        log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 2))

        val token = component.getJob() ?: run {
            log(LogLevel.DEBUG, label, NativeStringDecoder.decodeString(byteArrayOf(), 212))
            return false
        }

        val item = host.item ?: run {
            log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 48))
            return false
        }

        if (!item.hasValue(toString())) {
            log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 10))
            return false
        }

        if (component.isTimeout()) {
            throw Exception(StringDecoder.decodeString(byteArrayOf(), 36))
        }

        return token.canShow(config, host, ShowCallback(target.label))
    }

    /**
     * Only states whose metadata is non-null reach sink, tagged with config and the event string.
     */
    override fun onStateChanged(state: AdStatus, event: String) {
        super.onStateChanged(state, event)
        state.metadata?.let { info ->
            sink.accept(Tagged(config, info, event))
        }
    }

    /**
     * The superclass closes first, then the worker.
     */
    override fun close() {
        super.close()
        component.close()
    }

    override val component: BaseAdController
        get() = worker

    // Hands the show states of the ad (shown, clicked, closed, reward) to this request
    inner class ShowCallback(id: String) : NamedLogger(id) {
        /**
         * Routes show events into the outer handler so they reach sink by the same path as worker
         * events.
         */
        override fun onStateChanged(newState: AdStatus, extra: String) {
            super.onStateChanged(newState, extra)
            this@JobExecutor.onStateChanged(newState, extra)
        }
    }

}
