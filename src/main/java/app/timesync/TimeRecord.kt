/*
 * Holds one server-time sample together with the wall-clock and elapsed-realtime readings taken
 * when it was received, and works out how old that sample is.
 */
package app.timesync

import android.os.SystemClock
import app.activity.tracker.common.log.logMessage
import app.activity.tracker.util.AdRender
import com.vg.nativecodec.NativeStringDecoder
import app.text.format.DebugLogger
import app.text.crypt.core.impl.StringDecoder

class TimeRecord {
    companion object {
        @JvmField
        val tag = NativeStringDecoder.decodeString(byteArrayOf(-35, -87, 14), 18)
    }

    var networkTime: Long = 0L
    var systemTime: Long = 0L
    var elapsedRealtime: Long = 0L

    /**
     * Any positive networkTime returns true at once. Otherwise it compares how far the wall clock
     * and the monotonic clock have moved since the sample, and a gap under 1000 ms counts as
     * fresh: 10000 against 10300 differs by 300, giving true, while a 5000 ms jump gives false.
     */
    fun isFresh(): Boolean {
        if (networkTime > 0L) {
            return true
        }
        val gap1 = System.currentTimeMillis() - systemTime
        val gap2 = SystemClock.elapsedRealtime() - elapsedRealtime
        val builder = StringBuilder()
        DebugLogger.StringAppender.appendLong(byteArrayOf(-70, 16, 60, -102, -58, 17, -85, 73, -50, -77, -111, 33, -6), 62, builder, gap1)
        AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(-39, 64, -85, 94, -104, -66, 21, 101, 21), 214), DebugLogger.StringAppender.concatLong(byteArrayOf(-32, 26, -34, 70, -105, -79, 67, 16, 113, -82, -12, -81, -91, 47, 54, -11, -96, -29, 63, 53, 71, -76, 32), 18, builder, gap2))
        return if (Math.abs(gap1 - gap2) < 1000L) {
            true
        } else {
            false
        }
    }

    /**
     * Uses the distance from ServerTime's current value when that value is later than networkTime
     * (5000 against 1000 gives 4000). Failing that, it uses wall-clock time since systemTime if
     * isFresh holds, and 0 otherwise.
     */
    fun getAgeMillis(): Long {
        val currentHttpTime = ServerTime.Holder.getInstance().currentTimeMillis()
        return if (currentHttpTime > networkTime) {
            currentHttpTime - networkTime
        } else if (isFresh()) {
            System.currentTimeMillis() - systemTime
        } else {
            0L
        }
    }
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(85, -55, 16, 80, -79, 74, -107, 65, -101, -59, 108, -28, 98), 242) + networkTime + StringDecoder.decode(byteArrayOf(64, -96, -118, -66, -96, -21, -24, 9, 5), 164) + systemTime + StringDecoder.decode(byteArrayOf(61, -12, -57, -36, -48, 26, 99, 53, 8, 69, -112), 131) + elapsedRealtime + ')'
    }
}
