/*
 * Drives an ad controller for one Track and FieldEntry through status changes. scheduleNow arms a
 * delay and then enqueues the controller with AdManager. onStateChanged handles READY by attaching
 * a slot from ReadyParamRegistry when none exists and reporting the status metadata. Stop, expiry,
 * reschedule and error close the controller and pass the new state's metadata to the optional
 * callback.
 */
package app.ads.ready

import app.ads.banner.view.AdStatus
import app.ads.base.BaseAdController
import app.ads.manager2.AdManager
import app.book.Tagged
import app.ads.manager.LoaderConfig
import app.book.model.FieldEntry
import app.book.model.Track
import app.callback.Callback2
import app.text.builder.impl.StringAppender
import app.text.decoder.core.impl.StringDecoder
import app.ui.message.text.DefaultMessageText
import com.vg.nativecodec.NativeStringDecoder

class TaskSession(
    override val controller: Track,
    override val request: FieldEntry,
    private val callback: Callback2<Tagged<Track>>? = null
) : BaseAdController(controller, request) {

    private val label2 = "${NativeStringDecoder.decodeString(byteArrayOf(),19)}${request.label}]"
    /**
     * Int.MIN_VALUE is the smallest Int, so every other priority compares equal or greater.
     */
    override val priority: Int = Int.MIN_VALUE

    override val total: Int
        get() = controller.total

    override val page: Int
        get() = controller.page
    override fun close() {
        super.close()
    }
    override fun scheduleNow() {
        // A null timestamp and a zero timestamp both fall back to the configured timeout: a
        // timestamp of 0 uses getFallbackTimeout(request), and a timestamp of 5000 is used as is.
        val fallbackDelay = controller.timestamp?.takeIf { it != 0L } ?: LoaderConfig.current().getFallbackTimeout(request)
        scheduleAfterDelay(fallbackDelay)

        AdManager.instance.enqueue(this)
    }

    override fun onStateChanged(newState: AdStatus, extra: String ) {
        when (newState) {
            AdStatus.READY -> {
                loadRequest()
                // READY returns here, so the metadata callback below is skipped; loadRequest has
                // already reported status.metadata.
                cancelPending()
                return
            }

            // These states close the controller but still fall through to the callback below.
            AdStatus.STOPPED,
            AdStatus.EXPIRED,
            AdStatus.RESCHEDULED,
            AdStatus.ERROR -> close()

            else -> {}
        }
        val result = newState.metadata
        if (result != null) {
            callback?.accept(Tagged(controller, result, extra))
        }
    }

    private fun loadRequest() {
        var attached = true
        var message = ""
        // A slot is prepared only when none is found; an existing slot leaves attached true and
        // message empty.
        if (findSlotController() == null) {
            val slot = ReadyParamRegistry.instance.prepareEntry(request)
            if (slot == null) {
                message =
                    "${StringDecoder.decode(byteArrayOf(), 152)}${request.label}]"
                attached = false
            } else {
                attachSlot(slot)
            }
        }

        val builder = StringBuilder()
        StringAppender.appendBoolean(byteArrayOf(), 97, builder, attached)
        DefaultMessageText.debug(label2, StringAppender.appendAndBuild(byteArrayOf(), 128, builder, message))
        status.metadata?.let {
            callback?.accept(Tagged(controller, it, message))
        }
    }

}
