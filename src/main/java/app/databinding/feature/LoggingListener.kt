/*
 * Turns each EventCallbacks hook into a single AppLogger.info call with two arguments, each
 * produced by StringDecoder or NativeStringDecoder. The callbacks share no state, so they can run
 * in any order and any number of times. The class is open, so a subclass can override single
 * events and keep the rest.
 */
package app.databinding.feature

import app.book.model.Track
import app.log.AppLogger
import app.text.codec.runtime.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

// Writes a fixed tag/message pair for each callback; the track itself is not logged.
open class LoggingListener : EventCallbacks {
    /**
     * Both arguments are decoded again on every call rather than cached, so each event repeats the
     * decode work. This callback passes the same decoder and number for both arguments.
     */
    override fun onItemAdded(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 37),
            StringDecoder.decode(byteArrayOf(), 37)
        )
    }

    /**
     * Each decode call pairs an empty byte array with a number, and the decoder can differ between
     * the two arguments. When editing, keep each decoder and number pair together, because
     * swapping either one changes what reaches the logger.
     */
    override fun onItemChanged(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 109),
            StringDecoder.decode(byteArrayOf(), 238)
        )
    }

    override fun onItemRemoved(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 35),
            StringDecoder.decode(byteArrayOf(), 30)
        )
    }

    override fun onItemMoved(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 188),
            NativeStringDecoder.decode(byteArrayOf(), 5)
        )
    }

    override fun onItemSelected(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 39),
            NativeStringDecoder.decode(byteArrayOf(), 30)
        )
    }

    override fun onItemClicked(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 58),
            StringDecoder.decode(byteArrayOf(), 17)
        )
    }

    override fun onItemHidden(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 238),
            NativeStringDecoder.decode(byteArrayOf(), 52)
        )
    }

    override fun onItemShown(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 206),
            NativeStringDecoder.decode(byteArrayOf(), 162)
        )
    }

    override fun onItemLoaded(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 243),
            NativeStringDecoder.decode(byteArrayOf(), 53)
        )
    }

    /**
     * A failed item goes through the same info call as every other event here, so failures are not
     * set apart by the call used.
     */
    override fun onItemFailed(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 89),
            NativeStringDecoder.decode(byteArrayOf(), 23)
        )
    }

    override fun onItemCleared(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 246),
            NativeStringDecoder.decode(byteArrayOf(), 36)
        )
    }

    override fun onItemReset(track: Track) {
        AppLogger.info(
            NativeStringDecoder.decode(byteArrayOf(), 248),
            NativeStringDecoder.decode(byteArrayOf(), 126)
        )
    }

    override fun onItemOpened(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 156),
            NativeStringDecoder.decode(byteArrayOf(), 78)
        )
    }

    override fun onItemClosed(track: Track) {
        AppLogger.info(
            StringDecoder.decode(byteArrayOf(), 72),
            StringDecoder.decode(byteArrayOf(), 32)
        )
    }

    companion object {
        /**
         * This value is computed once, when the companion object is initialized, through the
         * native decoder.
         */
        private val label = NativeStringDecoder.decode(byteArrayOf(), 111)
    }
}
