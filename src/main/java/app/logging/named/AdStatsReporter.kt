/*
 * Runs a one-shot timer for subclasses. scheduleAfterDelay replaces any pending coroutine with one
 * that waits and then calls onDelayElapsed, and cancelJob stops it early. The single job field is
 * the only state they share.
 */
package app.logging.named

import app.ui.message.text.DefaultMessageText
import app.log2.JsonLogger
import app.network.client.CoroutineLauncher
import app.util.format.DebugLogger
import app.util.text.TextDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class AdStatsReporter {
    private var job: Job? = null

    abstract fun onDelayElapsed()

    fun cancelJob() {
        // Returns without logging when nothing is scheduled, so a repeated call does nothing.
        if (job == null) return
        JsonLogger.log(DefaultMessageText, TextDecoder.decode(byteArrayOf(), 44), NativeStringDecoder.decodeString(byteArrayOf(), 226))
        job?.cancel()
        job =  null
    }

    fun scheduleAfterDelay(milliseconds: Long) {
        JsonLogger.log(
            DefaultMessageText,
            TextDecoder.decode(byteArrayOf(), 247),
            DebugLogger.appendDecodedNumber(byteArrayOf(), 208, StringBuilder(), milliseconds)
        )
        // Cancelling first keeps at most one timer pending. A delay of 0 or less only cancels and
        // schedules nothing.
        job?.cancel()
        if (milliseconds <= 0L) return
        // Calls onDelayElapsed once the delay has passed, unless the job is cancelled first
        job = CoroutineLauncher.launch {
                delay(milliseconds)
                JsonLogger.log(DefaultMessageText, TextDecoder.decode(byteArrayOf(), 203), NativeStringDecoder.decodeString(byteArrayOf(), 222))
                onDelayElapsed()
        }
    }

    companion object {
        @JvmField
        val TAG = TextDecoder.decode(byteArrayOf(), 254)
    }
}
