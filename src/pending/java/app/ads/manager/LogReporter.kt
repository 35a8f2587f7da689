package app.ads.manager

import android.content.Context
import app.target.api.ItemModel
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.ui.message.text.DefaultMessageText
import app.callback.Callback2
import app.ads.core.util.Resource
import app.log2.log
import app.util.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Stub listener: lifecycle calls are only logged, requests are answered
 * at once with default results.
 */
class LogReporter : AdInitListener {
    override fun isAvailable(message: String): Boolean {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 92), NativeStringDecoder.decodeString(byteArrayOf(), 88))
        return true
    }

    override fun release() {
        DefaultMessageText.log(StringDecoder.decodeString(byteArrayOf(), 161), NativeStringDecoder.decodeString(byteArrayOf(), 190))
    }

    override fun dispatchRequest(
      track: Track,
      item: ItemModel,
      callback: Callback2<Tagged<Track>>
    ): ActionTarget? {
        callback.accept(
            Tagged(
            track,
            Metadata.DEFAULT, StringDecoder.decodeString(byteArrayOf(), 62)
        )
        )
        return null
    }

    override fun show(track: Track, callback: Callback2<Tagged<Track>>): Boolean {
        callback.accept(
            Tagged(
            track,
            Metadata.DEFAULT, StringDecoder.decodeString(byteArrayOf(), 45)
        )
        )
        return false
    }

    override fun pause() {
        DefaultMessageText.log(StringDecoder.decodeString(byteArrayOf(), 189), StringDecoder.decodeString(byteArrayOf(), 138))
    }

    override fun resume() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 15), NativeStringDecoder.decodeString(byteArrayOf(), 30))
    }

    override fun stop() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 67), NativeStringDecoder.decodeString(byteArrayOf(), 145))
    }

    override fun start() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 253), StringDecoder.decodeString(byteArrayOf(), 211))
    }

    override fun createLoader(
        context: Context,
        tag: String
    ): Resource<BaseOverlay> = Resource.create(
        message = StringDecoder.decodeString(byteArrayOf(), 164)
    )

    override fun unload(message: String) {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 68), StringDecoder.decodeString(byteArrayOf(), 7))
    }

    override fun countLoaded(tag: String): Int = 0

    companion object {
        @JvmField
        val logTag = StringDecoder.decodeString(byteArrayOf(), 244)

        @JvmField
        val logCategory = StringDecoder.decodeString(byteArrayOf(), 49)
    }
}
