/*
 * Turns Track load states from a Callback2 into ActionCallback calls, logging the tag and state
 * for every value first.
 */
package ads.callback2

import app.bootstrap.log
import ads.interstitial.lifecycle.ActionCallback
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2
import app.util.debug.format.DebugLogger
import app.util.text.codec.core.StringDecoder

class AdLoadConsumer(
    private val tag: String,
    private val listener: ActionCallback
) : Callback2<Tagged<Track>> {

    override fun accept(value: Tagged<Track>) {
        val tagged = value
        val state = tagged.info

        val builder = StringBuilder()
        DebugLogger.appendDecoded(byteArrayOf(), 169, builder, tag)
        log(builder.append(StringDecoder.decode(byteArrayOf(), 5)).append(state).toString())

        when (state) {
            // onFinish is called before onStart on each successful load.
            Metadata.LOADED -> {
                listener.onFinish()
                listener.onStart()
            }
            // Failure always reports the fixed code 404 with the tag; states other than LOADED and
            // FAILED are only logged.
            Metadata.FAILED -> listener.onResult(404, tagged.tag)
            else -> Unit
        }
    }
}
