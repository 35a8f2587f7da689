/*
 * Turns widget lifecycle callbacks into analytics events, sending some through EventTracker and
 * others through EncodedEventLogger. onCreate stamps a start time and re-arms two one-shot flags.
 * updateWidget and onVisibilityChanged each use one of these flags, so each logs at most once per
 * cycle. onDestroy reports how long the cycle lasted. Feed clicks build a keyed event map in
 * logJobEvent, while track clicks send plain messages.
 */
package app.analytics.events

import android.content.Context
import app.auth.login.FeedItem
import app.auth.login.WidgetLifecycle
import app.book.model.Track
import app.cache.EventTracker
import app.connectivity.ManifestMetaData
import app.lifecycle.AppManager
import app.text.decode.StringDecoder
import app.text.events.EncodedEventLogger
import app.util.report.ReportValues
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class EventReporter : WidgetLifecycle {
    
    /**
     * Arms onVisibilityChanged; it starts true, so the first call logs even if onCreate has not
     * run, and onCreate re-arms it.
     */
    private val startLogged = AtomicBoolean(true)
    /**
     * Arms updateWidget in the same way as startLogged.
     */
    private val idleLogged = AtomicBoolean(true)
    /**
     * Stays 0 until onCreate runs, which tells onDestroy there is no duration to report.
     */
    private var startTime: Long = 0L

    override fun onResume() {
        
    }

    override fun onDestroy() {
        if (startTime != 0L) {
            val now = System.currentTimeMillis()
            // The duration is sent as a string, for example a start at 1000 and a destroy at 4500
            // send "3500".
            EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(), 64), mapOf(StringDecoder.decode(byteArrayOf(), 31) to
                (now - startTime).toString()
            ))
        }
    }

    /**
     * Reads meta-data through the application context and falls back to an empty string when the
     * lookup yields null.
     */
    override fun getWidgetName(): String = ManifestMetaData.readMetaData(
        AppManager.applicationOrThrow,
        NativeStringDecoder.decodeString(byteArrayOf(), 86),
        ""
    ) ?: ""

    override fun onCreate() {
        startTime = System.currentTimeMillis()
        // Re-arming both flags lets the next updateWidget and onVisibilityChanged calls log once
        // again.
        startLogged.set(true)
        idleLogged.set(true)
    }

    private fun logJobEvent(item: FeedItem) {
        // The format value is chosen by type: 0, then 1 split by image count, then any other type.
        // A null image list counts as zero, so type 1 with a null list or 2 images takes the
        // second branch of that case.
        val fmt = when(item.type) {
            0 -> NativeStringDecoder.decodeString(byteArrayOf(), 3)
            1 -> if ((item.imgList ?: emptyList()).size >= 3) StringDecoder.decode(byteArrayOf(), 19) else NativeStringDecoder.decodeString(byteArrayOf(), 45)
            else -> NativeStringDecoder.decodeString(byteArrayOf(), 189)
        }

        val eventType: String = NativeStringDecoder.decodeString(byteArrayOf(), 179)
        // Sends one event whose map has five fixed keys built from the clicked item.
        EventTracker.trackEvent(eventType, mapOf(

            NativeStringDecoder.decodeString(byteArrayOf(), 241) to item.title.toString(),
            StringDecoder.decode(byteArrayOf(), 51) to fmt,
            StringDecoder.decode(byteArrayOf(), 30) to (item.newsTab?.text ?: StringDecoder.decode(byteArrayOf(), 131)),
            StringDecoder.decode(byteArrayOf(), 237) to item.sdkType,
            StringDecoder.decode(byteArrayOf(), 109) to NativeStringDecoder.decodeString(byteArrayOf(), 92)
        ))
    }

    override fun onTrackExposed(ctx: Context, item: Track) {
        
    }

    override fun onTrackShown(ctx: Context, item: Track) {
        // The item is not used; only ReportValues supplies the logged value.
        val value = ReportValues.eventValue()
        val label = NativeStringDecoder.decodeString(byteArrayOf(), 158)
        EncodedEventLogger.logEvent(byteArrayOf(), 248, label, value)
    }

    override fun onFeedShown(ctx: Context, item: FeedItem) {
        val value = StringDecoder.decode(byteArrayOf(), 89)
        val label = StringDecoder.decode(byteArrayOf(), 25)
        EncodedEventLogger.logEvent(byteArrayOf(), 148, label, value)
    }

    override fun onFeedClick(ctx: Context, item: FeedItem) {
         logJobEvent(item)
    }

    override fun updateWidget(startId: Int, success: Boolean, immediate: Boolean) {
        // compareAndSet checks and clears the flag in one atomic step, so concurrent calls log
        // only once until onCreate re-arms it, and immediate selects which event is sent.
        if (idleLogged.compareAndSet(true, false)) {
            if (immediate) {
                val value = StringDecoder.decode(byteArrayOf(), 31)
                val label = NativeStringDecoder.decodeString(byteArrayOf(), 220)
                EncodedEventLogger.logEvent(byteArrayOf(), 84, label, value)
            } else {
                val value = NativeStringDecoder.decodeString(byteArrayOf(), 37)
                val label = NativeStringDecoder.decodeString(byteArrayOf(), 148)
                EncodedEventLogger.logEvent(byteArrayOf(), 88, label, value)
            }
        }
    }

    override fun onVisibilityChanged(id: Int, needsRetry: Boolean) {
        // Same one-shot pattern as updateWidget, using the separate startLogged flag.
        if (startLogged.compareAndSet(true, false)) {
            val value = StringDecoder.decode(byteArrayOf(), 46)
            val label = StringDecoder.decode(byteArrayOf(), 76)
            EncodedEventLogger.logEvent(byteArrayOf(), 144, label, value)
        }
    }

    override fun onTrackClick(context: Context, item: Track) {
        // A track with a matching tag sends an extra message first, and every click then sends the
        // ReportValues message.
        if (item.tag == StringDecoder.decode(byteArrayOf(), 113)) {

            EventTracker.sendMessage(NativeStringDecoder.decodeString(byteArrayOf(), 238))
        }

        EventTracker.sendMessage(ReportValues.messageValue())
    }
}
