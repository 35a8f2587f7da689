/*
 * Holds one shared feed cache in the companion object, schedules one-off WorkManager requests that
 * refresh a widget, and builds the widget's RemoteViews from that cache. Callers fill the cache
 * through setTitle, setIndex and setItems. schedule enqueues work only when shouldUpdate finds
 * more than ten seconds since the recorded update, and updateNow clears that record first so its
 * call always enqueues. createRemoteViews shows two distinct random cached items, each with text
 * and a downloaded image.
 */
package app.widget.refresh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.auth.login.FeedItem
import app.log.AppLogger
import app.strings.StringDecoder
import ads.cpu.feed.Playlist
import com.n.h.ActionReceiver
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetRefresher {

    companion object {
        const val INTERVAL_SECONDS = 60L
        /**
         * Starts as an empty Playlist; the cache getter below recreates one if this is ever set to
         * null, so readers never get null.
         */
        private val cacheRef = AtomicReference<Playlist?>(Playlist())
        /**
         * Seconds since the epoch, with -1 meaning no recorded update, which shouldUpdate treats
         * as due at once.
         */
        private var lastUpdateTime = -1L
        private var initialized = false

        @JvmField
        val DEFAULT_TAG: String = StringDecoder.decode(byteArrayOf(), 25)

        val cache: Playlist get() = cacheRef.get() ?: Playlist().also { cacheRef.set(it) }

        /**
         * Schedules the widget update work
         */
        @JvmStatic
        fun schedule(context: Context, minIntervalSecs: Long) {
            // The request is built before the throttle check, so it is simply dropped when no
            // update is due; a zero or negative interval adds no initial delay.
            val req = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java)
                .apply { if (minIntervalSecs > 0)setInitialDelay(minIntervalSecs, TimeUnit.SECONDS) }
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag(StringDecoder.decode(byteArrayOf(), 40))
                .build()
            // shouldUpdate also records the current time when it returns true, so calls at t=100
            // and t=105 enqueue once and only log the second time.
            if (shouldUpdate(10L))  {
                AppLogger.debugLegacy(NativeStringDecoder.decode(byteArrayOf(), 190),
                    NativeStringDecoder.decode(byteArrayOf(), 168))
                // REPLACE cancels any pending request under the same unique name, so the most
                // recent delay wins.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    StringDecoder.decode(byteArrayOf(), 220),
                    ExistingWorkPolicy.REPLACE,
                    req
                )
            } else
                AppLogger.debugLegacy(NativeStringDecoder.decode(byteArrayOf(), 24),
                    NativeStringDecoder.decode(byteArrayOf(), 198))
        }

        /**
         * Queues the next update [intervals] refresh intervals from now (the worker does this
         * after each successful update).
         */
        @JvmStatic
        fun enqueueWork(context: Context, intervals: Int) {
            // For example, intervals = 3 gives a delay of 180 seconds.
            schedule(context, INTERVAL_SECONDS * intervals)
        }

        /**
         * Updates the widgets [delaySecs] from now, whenever the last update was (a widget was just
         * placed).
         */
        @JvmStatic
        fun updateNow(context: Context, delaySecs: Long) {
            // Resetting to -1 makes shouldUpdate return true, bypassing the ten-second throttle.
            setLastUpdate(-1L)
            schedule(context, delaySecs)
        }

        /**
         * A null token is stored as an empty string.
         */
        fun setTitle(token: String?) { cache.token = token?:"" }
        fun setIndex(index: Int) { cache.state = index }
        fun getLastUpdate(): Long = lastUpdateTime
        fun setLastUpdate(lastUpdate: Long) { lastUpdateTime = lastUpdate }
        fun setItems(items: List<FeedItem>?) {
            AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 26),
                StringDecoder.decode(byteArrayOf(), 225) + items?.size)
            cache.items = items
        }

        /**
         * Checks if the update is due based on the time interval
         */
        @JvmStatic
        fun shouldUpdate(intervalSecs: Long): Boolean {
            // Whole seconds, matching the units of intervalSecs and lastUpdateTime.
            val currentTime = System.currentTimeMillis() / 1000
            if (getLastUpdate() == -1L) {
                setLastUpdate (currentTime)
                return true
            }
            // The comparison is strict, so with last = 100 and interval 10, t = 110 is not due but
            // t = 111 is.
            return if (currentTime - getLastUpdate() > intervalSecs) {
                setLastUpdate(currentTime)
                true
            } else false
        }

    }

    /**
     * Creates a RemoteViews for the widget
     */
    suspend fun createRemoteViews(context: Context): RemoteViews = withContext(Dispatchers.IO) {
        // The click intent is attached before the item check, so even a widget without items
        // responds to taps.
        val view = RemoteViews(context.packageName, R.layout.ed3)
        val den = cache.items
        view.setOnClickPendingIntent(
            R.id.ssk,
            ActionReceiver.createPendingIntent(context, StringDecoder.decode(byteArrayOf(), 236))
        )
        // Fewer than two items returns the view with only its click action; randomPair needs two
        // distinct indices and would keep drawing forever on a single-element range.
        if (den.isNullOrEmpty() || den.size < 2) {
            AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 67),
                NativeStringDecoder.decode(byteArrayOf(), 178))
            return@withContext view
        }

        AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 0),
            NativeStringDecoder.decode(byteArrayOf(), 55) + den.size)
        AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 8),
            NativeStringDecoder.decode(byteArrayOf(), 17) + den)
        // With 5 items both indices fall in 0..4 and never match, so the two slots show different
        // items.
        val indices = randomPair(0, den.size - 1)

        var i = indices.first
        view.setTextViewText(R.id.z7l, den[i].hotWord)
        // loadBitmap suspends until the download finishes, so the image is set before the view is
        // returned; on failure the image view keeps its layout default.
        den[i].hotImage?.let { url ->
            AppLogger.debugLegacy(NativeStringDecoder.decode(byteArrayOf(), 158),
                NativeStringDecoder.decode(byteArrayOf(), 49) + url)
            loadBitmap(url,
                onSuccess = { bitmap ->
                    AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 229),
                        NativeStringDecoder.decode(byteArrayOf(), 68))
                    view.setImageViewBitmap(R.id.bqe, bitmap)
                },
                onError = { })
        }

        i = indices.second
        view.setTextViewText(R.id.h7c, den[i].hotWord)
        den[i].hotImage?.let { url ->
            AppLogger.debugLegacy(NativeStringDecoder.decode(byteArrayOf(), 68),
                StringDecoder.decode(byteArrayOf(), 153) + url)
            loadBitmap(url,
                onSuccess = { bitmap ->
                    AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 178),
                        StringDecoder.decode(byteArrayOf(), 242))
                    view.setImageViewBitmap(R.id.h1w, bitmap)
                },
                onError = { })
        }
        AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 67),
            NativeStringDecoder.decode(byteArrayOf(), 178))
        view
    }

    /**
     * Downloads and decodes a bitmap on the IO dispatcher, then reports it to
     * [onSuccess]; any exception, including one from [onSuccess], goes to [onError]
     */
    suspend fun loadBitmap(
        url: String,
        onSuccess: (Bitmap) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            val bitmap = withContext(Dispatchers.IO) {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            }
            // Called inside the try, so an exception thrown by onSuccess also reaches onError.
            onSuccess(bitmap)
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Generates a random pair of distinct indices within bounds
     */
    fun randomPair(min: Int, max: Int): Pair<Int, Int> {
        // nextInt excludes its upper bound, hence max + 1 to include max; the loop below redraws
        // until second differs from first.
        val first = Random.nextInt(min, max + 1)
        var second: Int
        do {
            second = Random.nextInt(min, max + 1)
        } while (second == first)
        return first to second
    }

}
