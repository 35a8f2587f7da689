package app.ads.manager

import android.content.Context
import app.main.lib.ads.manager.action.ActionTarget
import app.main.lib.ads.manager.action.ItemModel
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.ui.message.text.DefaultMessageText
import app.main.lib.common.Callback2
import app.main.lib.common.Resource
import app.util.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Stub listener: lifecycle calls are only logged, requests are answered
 * at once with default results.
 */
class LogReporter : AdInitListener {
    override fun reportError(message: String): Boolean {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 92), NativeStringDecoder.decodeString(byteArrayOf(), 88))
        return true
    }

    override fun logDebug() {
        DefaultMessageText.log(StringDecoder.decodeString(byteArrayOf(), 161), NativeStringDecoder.decodeString(byteArrayOf(), 190))
    }

    override fun request(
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

    override fun requestAsync(track: Track, callback: Callback2<Tagged<Track>>): Boolean {
        callback.accept(
            Tagged(
            track,
            Metadata.DEFAULT, StringDecoder.decodeString(byteArrayOf(), 45)
        )
        )
        return false
    }

    override fun logWarning() {
        DefaultMessageText.log(StringDecoder.decodeString(byteArrayOf(), 189), StringDecoder.decodeString(byteArrayOf(), 138))
    }

    override fun logNotice() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 15), NativeStringDecoder.decodeString(byteArrayOf(), 30))
    }

    override fun logVerbose() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 67), NativeStringDecoder.decodeString(byteArrayOf(), 145))
    }

    override fun logFatal() {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 253), StringDecoder.decodeString(byteArrayOf(), 211))
    }

    override fun createSource(
        context: Context,
        tag: String
    ): Resource<BaseOverlay> = Resource.create(
        message = StringDecoder.decodeString(byteArrayOf(), 164)
    )

    override fun logMessage(message: String) {
        DefaultMessageText.log(NativeStringDecoder.decodeString(byteArrayOf(), 68), StringDecoder.decodeString(byteArrayOf(), 7))
    }

    override fun getPriority(tag: String): Int = 0

    companion object {
        @JvmField
        val logTag = StringDecoder.decodeString(byteArrayOf(), 244)

        @JvmField
        val logCategory = StringDecoder.decodeString(byteArrayOf(), 49)
    }
}
