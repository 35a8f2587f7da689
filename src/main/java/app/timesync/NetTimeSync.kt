/*
 * Fetches the time from a randomly chosen remote server and records it beside the local clocks.
 * syncTime drives the flow: fetchNetworkTime picks an entry from urls and reads the response Date
 * header, and the value is then wrapped in a TimeRecord with wall-clock and elapsed-realtime
 * readings. cacheRecord keeps that record in memory and persists it through TimeRecordCodec, while
 * getCachedRecord returns the memory copy or lazily loads a persisted one.
 */
package app.timesync

import android.os.SystemClock
import app.activity.tracker.common.log.logMessage
import app.activity.tracker.util.AdRender
import app.text.format.DebugLogger
import app.text.crypt.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NetTimeSync {

    companion object {
        @JvmField
        val defaultUrl: String = StringDecoder.decode(
            byteArrayOf(57, -74, -65, 70, -25, -26, -18, -51, 18, -77, -74, 67, 31, -82, -70, -60, -21, -46, -19, -30, 13, -77, -78, 73, 57, -87, -92, 83, -34),
            233
        )
    }

    /**
     * Stays null until a sync succeeds or a persisted record parses, so getCachedRecord retries
     * loading on every call while it is null.
     */
    private var cachedRecord: TimeRecord? = null

    /**
     * Eleven candidate servers; pickUrl draws one at random per request, so successive syncs may
     * reach different hosts.
     */
    private val urls = arrayListOf(
        defaultUrl,
        StringDecoder.decode(
            byteArrayOf(39, -70, -77, 82, -28, -18, -5, -83, 116, -85, -91, 15, 82, -81, -92, -33, -59, 27, -56, 52, -47, 126, -74, -49, -15, 115),
            174
        ),
        NativeStringDecoder.decodeString(
            byteArrayOf(99, 56, -52, -109, -58, -128, 88, -48, 96, -84, 101, -40, 55, -44, 28, 58),
            229
        ),
        StringDecoder.decode(byteArrayOf(60, 99, 72, 17, -74, -73, 58, 38, -113, 87, 30, 24, -89, 105, -38), 233),
        StringDecoder.decode(byteArrayOf(102, 18, 98, -119, -28, -57, 83, 82, -112, 75, 119, -84, -13), 17),
        NativeStringDecoder.decodeString(
            byteArrayOf(-85, -111, 11, -41, 35, -33, -124, 112, -61, 108, -107, 89, 46, -28, -76, -96),
            72
        ),
        NativeStringDecoder.decodeString(
            byteArrayOf(12, -64, -20, -11, -93, 48, -50, -93, 109, -62, 75, -82, 53),
            233
        ),
        NativeStringDecoder.decodeString(
            byteArrayOf(53, 7, -24, -92, -108, -122, -69, -124, 78, 18, 18, -18),
            197
        ),
        StringDecoder.decode(byteArrayOf(-81, 123, -2, -109, -124, -35, -7, 120, 2, -105), 129),
        StringDecoder.decode(
            byteArrayOf(-114, -26, -56, 114, -37, -34, -71, 2, 56, 56, -55),
            191
        ),
        NativeStringDecoder.decodeString(byteArrayOf(-43, -81, -70, 57, -16, -96, -29, 21, -38, 107), 141)
    )

    /**
     * A null record is ignored, so the previous record is kept; otherwise the memory copy is
     * updated before the record is persisted.
     */
    private fun cacheRecord(record: TimeRecord?) {
        if (record == null) {
            return
        }
        cachedRecord = record
        TimeRecordCodec.saveRecord(StringDecoder.decode(byteArrayOf(-52, 55, 40, -43, 5, -119, -28, 52, -80, 38, 3, -75, -82, -64, 15), 55), record)
    }

    @Throws(IOException::class)
    private fun fetchNetworkTime(): Long {
        val url = pickUrl()

        AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(44, 125, 24, 25, 3, -43, 24, 46, 88, -41, 67, 64, -114), 181), DebugLogger.StringAppender.concatString(byteArrayOf(24, 64, -14, 98, 94, -89, -83, -115, 6, -119, -53, 42, 10, -72, -29, 61, -1), 57, StringBuilder(), url))

        val connection = URL(url).openConnection()
        if (connection is HttpURLConnection) {
            connection.requestMethod = StringDecoder.decode(
                byteArrayOf(-37, -4, -61, -21, -96, -86, 63, -109, 81, 28, -31),
                0
            )
        }
        // Connecting and reading the headers are each limited to 3000 ms before an exception is
        // thrown.
        connection.readTimeout = 3000
        connection.connectTimeout = 3000
        connection.connect()
        // getDate gives the Date header in epoch milliseconds, or 0 when the header is absent; a 0
        // is not rejected, and it is cached and returned like any other value.
        return connection.date
    }

    private fun pickUrl(): String? {
        return urls.randomOrNull()
    }

    /**
     * Declared suspend but switches no dispatcher, so the blocking request runs on the caller's
     * thread. Returns the server time in milliseconds, or 0 after any exception, in which case
     * nothing is cached.
     */
    suspend fun syncTime(): Long {
        var result = 0L
        try {
            val timeMillis = fetchNetworkTime()
            val record = TimeRecord()
            record.networkTime = timeMillis
            // Both local clocks are read after the response arrives; elapsedRealtime is monotonic
            // and is unaffected by changes to the wall clock.
            record.systemTime = System.currentTimeMillis()
            record.elapsedRealtime = SystemClock.elapsedRealtime()
            cacheRecord(record)
            result = timeMillis
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getCachedRecord(): TimeRecord? {
        if (cachedRecord == null) {
            cachedRecord = TimeRecordCodec.parseRecord(StringDecoder.decode(byteArrayOf(51, 25, -41, -25, -85, 119, -101, 111, -48, 80, 110, -75, -96), 58))
        }
        return cachedRecord
    }
}
