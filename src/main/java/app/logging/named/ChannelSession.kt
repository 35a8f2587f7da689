/*
 * Tracks one ad channel's display lifecycle from load-listener callbacks and logs each callback
 * with the entry's label and the elapsed time. Construction starts a fallback timer whose length
 * is the repository's timeout for the entry. If onFinished does not cancel that timer first,
 * onDelayElapsed forces FINISHED and then CLOSED. A click can register a show listener and reports
 * CLICKED.
 */
package app.logging.named

import ads.adapter.base.UserProfile as AdError
import ads.adapter.base.AdRequest as AdItem2
import ads.adapter.base.AdManager2
import app.core.ads.channel.state.AdItemListener
import app.ads.banner.view.AdStatus
import app.sync.worker2.TrackingHelper
import app.ui.message.text.DefaultMessageText
import app.book.model.FieldEntry
import app.ads.manager.LoaderConfig.StateRepository
import app.log2.JsonLogger
import app.util.format.DebugLogger
import app.util.text.TextDecoder
import com.vg.nativecodec.NativeStringDecoder

open class ChannelSession(private val entry: FieldEntry) : BaseSession(), AdManager2.LoadListener {
    /**
     * Every log call in this class uses this label, built from a prefix, entry.label and a closing
     * bracket.
     */
    private val label = TextDecoder.decode(byteArrayOf(), 45) + entry.label + "]"

    init {
        // Runs during construction, so the timer starts as soon as the session exists.
        scheduleAfterDelay(StateRepository.getInstance().getFallbackTimeout(entry))
    }

    override fun onLoaded() {
        JsonLogger.log(
            DefaultMessageText,
            label,
            DebugLogger.appendDecodedTail(
                byteArrayOf(),
                121,
                StringBuilder().append(NativeStringDecoder.decodeString(byteArrayOf(), 40)).append(getElapsedMillis())
            )
        )
    }

    override fun onFinished() {
        JsonLogger.log(
            DefaultMessageText,
            label,
            DebugLogger.appendDecoded(
                byteArrayOf(),
                10,
                StringBuilder().append(TextDecoder.decode(byteArrayOf(), 148)).append(getElapsedMillis())
            )
        )
        // FINISHED is sent only if the session is not already finished, but CLOSED is always sent.
        // The pending timer is then cancelled so that onDelayElapsed cannot dispatch them again.
        if(!isFinished()) {
            dispatchState(AdStatus.FINISHED)
        }
        dispatchState(AdStatus.CLOSED)
        cancelJob()
    }

    override fun onClicked(ad: AdItem2?) {
        JsonLogger.log(
            DefaultMessageText,
            label,
            DebugLogger.appendDecoded(
                byteArrayOf(),
                79,
                StringBuilder()
                    .append(TextDecoder.decode(byteArrayOf(), 201))
                    .append(state)
                    .append(NativeStringDecoder.decodeString(byteArrayOf(), 206))
                    .append(getElapsedMillis())
            )
        )
        // A click is tracked only for a non-null ad whose entry type TrackingHelper accepts. That
        // click also registers an AdItemListener as the show listener under entry.value.
        if(ad != null && TrackingHelper.isAllowedKey(entry.type)) {
            TrackingHelper.dispatchAction(ad, AdStatus.CLICK_ACTION)
            val adListener = AdItemListener(entry, ad)
            AdManager2.shared().setShowListener(entry.value, adListener)
        }

        // CLICKED is skipped only when the session is finished, released and failed all at once.
        // If any one of them is false, the state is dispatched.
        if(!isFinished() || !isReleased() || !isFailed()) {
            dispatchState(AdStatus.CLICKED)
        }
    }

    /**
     * Errors are only logged and change no state, so the fallback timer still ends the session.
     */
    override fun onError(error: AdError?) {
        JsonLogger.log(DefaultMessageText, label, NativeStringDecoder.decodeString(byteArrayOf(), 110) + error?.userName)
    }

    override fun onLoadError(ad: AdItem2?, error: AdError?) {
        JsonLogger.log(
            DefaultMessageText,
            label,
            NativeStringDecoder.decodeString(byteArrayOf(), 73) + TrackingHelper.describe(ad) +
                NativeStringDecoder.decodeString(byteArrayOf(), 208) + error?.userName
        )
    }

    /**
     * Unlike onFinished, this sends FINISHED without checking isFinished and adds a text argument,
     * then sends CLOSED.
     */
    override fun onDelayElapsed() {
        JsonLogger.log(DefaultMessageText, label, NativeStringDecoder.decodeString(byteArrayOf(), 46))
        dispatchState(AdStatus.FINISHED, TextDecoder.decode(byteArrayOf(), 58))
        dispatchState(AdStatus.CLOSED)
    }
}
