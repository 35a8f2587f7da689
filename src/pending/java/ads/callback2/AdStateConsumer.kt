package ads.callback2

import app.ads.platform.log
import ads.interstitial.lifecycle.AdCallback
import ads.interstitial.lifecycle.AdInfo2
import app.book.Tagged
import app.sdk.core.ad.mediation.model.event.AdEvent
import app.book.model.Track
import app.sdk.core.functions.Callback2
import app.util.debug.format.DebugLogger
import com.vg.nativecodec.NativeStringDecoder

class AdStateConsumer(
    private val tag: String,
    private val listener: AdCallback
) : Callback2 {

    override fun accept(value: Any?) {
        val tagged = value as Tagged<*>

        val state = tagged.info

        val builder = StringBuilder()
        DebugLogger.appendDecoded(byteArrayOf(), 187, builder, tag)
        log(builder.append(NativeStringDecoder.decode(byteArrayOf(), 106)).append(state).toString())

        when (state) {
            AdEvent.LOADED -> {
                val track = tagged.value as Track
                listener.onAdLoaded(
                    AdInfo2(
                        track.position,
                        track.name,
                        track.tag
                    )
                )
            }
            AdEvent.FAILED -> listener.onAdFailed(404, tagged.tagName)
            AdEvent.CLICKED -> listener.onAdClicked()
            AdEvent.SHOWN -> listener.onAdShown()
            AdEvent.CLOSED -> listener.onAdClosed()
            else -> Unit
        }
    }
}
