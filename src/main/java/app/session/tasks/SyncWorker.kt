/*
 * Runs as a WorkManager task that moves a stored step index through the keys array, handling one
 * step per run. Each run reads the index from SharedPrefsStore. On step 0 it compares the time
 * since the timestamp from AppSdk with the first delay, and if that time has not yet passed it
 * reschedules through SyncScheduler and stops. Otherwise it records the step's key once in MMKV,
 * stores the run time and completes the future. It then saves the next index and schedules the
 * next run. Between runs, the index and time live in SharedPrefsStore and the per-key flags live
 * in MMKV.
 */
package app.session.tasks

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.config.AssetConstants
import app.log.AppLogger
import app.cache.store.SharedPrefsStore
import app.cache.AppSdk
import app.cache.EventTracker
import app.strings.codec.impl.decoder.StringDecoder
import app.strings.concat.impl.StringAppender
import com.google.common.util.concurrent.ListenableFuture
import com.tencent.mmkv.MMKV
import com.vg.nativecodec.NativeStringDecoder
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The returned future is completed from inside a coroutine, so the work ends when the completer is
 * set, not when startWork returns.
 */
class SyncWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
    companion object Keys {
        val tag: String = AssetConstants.tagName()
        val dataKey = AssetConstants.dataKeyName()
        val timeKey = AssetConstants.timeKeyName()
        /**
         * Offsets in seconds, indexed in step with keys; the wait before the next step is the
         * difference between two entries.
         */
        val delays = longArrayOf()
        private val fallbackDelays = longArrayOf()

        val keys = arrayOf(
            NativeStringDecoder.decode(byteArrayOf(), 67),
            StringDecoder.decode(byteArrayOf(), 121),
            StringDecoder.decode(byteArrayOf(), 43),
            NativeStringDecoder.decode(byteArrayOf(), 217),
            StringDecoder.decode(byteArrayOf(), 83),
            NativeStringDecoder.decode(byteArrayOf(), 3),
            NativeStringDecoder.decode(byteArrayOf(), 79)
        )

        private val record = StringAppender.joinDecoded(byteArrayOf(), 122, StringBuilder(), tag)

        private fun loadRecord(): AppLogger.TaggedLogger = AppLogger.getTaggedLogger(record)
    }

    override fun startWork(): ListenableFuture<Result> {
        loadRecord().info("$tag ${AssetConstants.suffixText()}")

        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch {
                // A missing value reads as 0, so a fresh install starts at the first step.
                val index = SharedPrefsStore.getInt(dataKey, 0)
                SharedPrefsStore.getLong(timeKey, 0L)

                if (index == 0) {
                    val appTime = try {
                        // If the timestamp cannot be loaded, appTime is 0, so the elapsed time is
                        // measured from the epoch.
                        AppSdk.loadAppTimestamp().blockingGet()
                    } catch (e: Exception) {
                        0L
                    }

                    val delay = delays[index] * 1000L
                    val now = System.currentTimeMillis()
                    // Example: appTime is 10,000 ms ago and the delay is 60 s, so diff is 10,000 −
                    // 60,000 = −50,000 and the next check runs in 51 s.
                    val diff = kotlin.math.abs(now - appTime) - delay

                    // Too early for the first step: finish and check again once the delay has passed
                    if (diff < 0) {
                        completer.set(Result.success())
                        loadRecord().verbose(NativeStringDecoder.decode(byteArrayOf(), 221))
                        // The added second rounds up, so the next check does not fire just before
                        // the delay has passed.
                        SyncScheduler.scheduleCheck(kotlin.math.abs(diff) / 1000 + 1)
                        return@launch
                    }
                }

                // A stored index outside the keys range yields null, and the run then finishes
                // without scheduling anything.
                val item = keys.getOrNull(index)

                if (item == null) {
                    completer.set(Result.success())
                    loadRecord().verbose("${StringDecoder.decode(byteArrayOf(), 216)}$index]")
                } else {
                    markShownOnce(item)

                    val now = System.currentTimeMillis()
                    SharedPrefsStore.putLong(timeKey, now)

                    val logLine = StringBuilder()
                    logLine.append(tag)
                    StringAppender.appendDecoded(byteArrayOf(-78, -23), 217, logLine, index)
                    loadRecord().info(logLine.append(NativeStringDecoder.decode(byteArrayOf(), 132)).append(item).toString())
                    // The future is completed before the next step is scheduled, so the rest of
                    // the coroutine runs after the work has reported success.
                    completer.set(Result.success())

                    // The index stops at the last key. With 7 keys and index 6, nextIndex stays 6,
                    // so no further run is scheduled.
                    val nextIndex = if (index + 1 >= keys.size) keys.lastIndex else index + 1

                    if (nextIndex != index) {
                        SharedPrefsStore.putInt(dataKey, nextIndex)

                        // Example: delays of 60 and 300 give a wait of 240 s. The calendar needs
                        // milliseconds, hence the multiplication by 1000.
                        val delay = delays[nextIndex] - delays[index]
                        val builder = StringBuilder()
                        builder.append(AssetConstants.prefixText())
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = now + delay * 1000

                        builder.append(" ${SyncScheduler.formatDateTime(calendar)}")
                        val message = builder.toString()

                        AppLogger.logDebug(message)
                        SyncScheduler.scheduleCheck(delay)
                    }
                }
            }

            // The value returned from this block only labels the future for debugging.
            tag
        }
    }

    /**
     * The MMKV flag stored under the key itself means the event is tracked at most once per key
     * across all runs.
     */
    private fun markShownOnce(key: String) {
        val defaults = MMKV.defaultMMKV()
        if (!defaults.getBoolean(key, false)) {
            EventTracker.trackEvent(
                NativeStringDecoder.decode(byteArrayOf(), 55),
                mapOf(NativeStringDecoder.decode(byteArrayOf(), 202) to key),
            )

            defaults.putBoolean(key, true)
        }
    }
}
