package ads.callback2

import app.ads.platform.log
import app.base.ad.interstitial.lifecycle.ActionCallback
import app.book.Tagged
import app.sdk.core.ad.mediation.model.event.AdEvent
import app.sdk.core.functions.Callback2
import app.util.debug.format.DebugLogger
import app.util.text.codec.core.StringDecoder

class AdLoadConsumer(
    private val tag: String,
    private val listener: ActionCallback
) : Callback2 {

    override fun accept(value: Any?) {
        val tagged = value as Tagged<*>
        val state = tagged.info

        val builder = StringBuilder()
        DebugLogger.appendDecoded(byteArrayOf(), 169, builder, tag)
        log(builder.append(StringDecoder.decode(byteArrayOf(), 5)).append(state).toString())

        when (state) {
            AdEvent.READY -> {
                listener.onFinish()
                listener.onStart()
            }
            AdEvent.FAILED -> listener.onResult(404, tagged.tagName)
            else -> Unit
        }
    }
}
