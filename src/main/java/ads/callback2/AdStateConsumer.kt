/*
 * Maps each Track state delivered through Callback2 onto the matching AdCallback event, logging
 * the tag and state before dispatch; states not listed are only logged.
 */
package ads.callback2

import app.bootstrap.log
import ads.interstitial.lifecycle.AdCallback
import ads.interstitial.lifecycle.AdInfo2
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2
import app.util.debug.format.DebugLogger
import com.vg.nativecodec.NativeStringDecoder

class AdStateConsumer(
    private val tag: String,
    private val listener: AdCallback
) : Callback2<Tagged<Track>> {

    override fun accept(value: Tagged<Track>) {
        val tagged = value

        val state = tagged.info

        val builder = StringBuilder()
        DebugLogger.appendDecoded(byteArrayOf(), 187, builder, tag)
        log(builder.append(NativeStringDecoder.decode(byteArrayOf(), 106)).append(state).toString())

        when (state) {
            Metadata.LOADED -> {
                // The cast throws ClassCastException if the value is not a Track.
                val track = tagged.value as Track
                // position is widened to Double, so a position of 3 is reported as 3.0 alongside
                // the track's name and tag.
                listener.onAdLoaded(
                    AdInfo2(
                        track.position.toDouble(),
                        track.name,
                        track.tag
                    )
                )
            }
            // The error code is always 404, and the tag comes from the wrapper rather than the
            // track.
            Metadata.FAILED -> listener.onAdFailed(404, tagged.tag)
            Metadata.CLICK -> listener.onAdClicked()
            Metadata.SHOW -> listener.onAdShown()
            Metadata.FINISH -> listener.onAdClosed()
            else -> Unit
        }
    }
}
