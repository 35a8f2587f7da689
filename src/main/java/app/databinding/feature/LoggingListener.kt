package app.databinding.feature

import app.book.model.Track
import app.log.AppLogger
import app.text.codec.runtime.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

// Writes a fixed tag/message pair for each callback; the track itself is not logged.
open class LoggingListener : EventCallbacks {
    override fun onCreate(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 37),
            StringDecoder.decode(byteArrayOf(), 37)
        )
    }

    override fun onDestroy(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 109),
            StringDecoder.decode(byteArrayOf(), 238)
        )
    }

    override fun onStart(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 35),
            StringDecoder.decode(byteArrayOf(), 30)
        )
    }

    override fun onStop(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 188),
            NativeStringDecoder.decode(byteArrayOf(), 5)
        )
    }

    override fun onPause(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 39),
            NativeStringDecoder.decode(byteArrayOf(), 30)
        )
    }

    override fun onResume(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 58),
            StringDecoder.decode(byteArrayOf(), 17)
        )
    }

    override fun onSave(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 238),
            NativeStringDecoder.decode(byteArrayOf(), 52)
        )
    }

    override fun onLoad(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 206),
            NativeStringDecoder.decode(byteArrayOf(), 162)
        )
    }

    override fun onAttach(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 243),
            NativeStringDecoder.decode(byteArrayOf(), 53)
        )
    }

    override fun onDetach(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 89),
            NativeStringDecoder.decode(byteArrayOf(), 23)
        )
    }

    override fun onRefresh(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 246),
            NativeStringDecoder.decode(byteArrayOf(), 36)
        )
    }

    override fun onClick(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 248),
            NativeStringDecoder.decode(byteArrayOf(), 126)
        )
    }

    override fun onFocus(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 156),
            NativeStringDecoder.decode(byteArrayOf(), 78)
        )
    }

    override fun onError(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 72),
            StringDecoder.decode(byteArrayOf(), 32)
        )
    }

    companion object {
        private val label = NativeStringDecoder.decode(byteArrayOf(), 111)
    }
}
