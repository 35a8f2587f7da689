/*
 * Converts TimeRecord values to and from one preference string of three numbers. saveRecord writes
 * networkTime, systemTime and elapsedRealtime joined by pipes under the given key. parseRecord
 * reads the string stored under its argument and rebuilds a record, returning null rather than
 * throwing when nothing is stored or the text is malformed. Both methods log their progress
 * through AdRender.
 */
package app.timesync

import app.activity.tracker.common.log.logMessage
import app.prefs.store.PrefsKt.getString as getString3
import app.prefs.store.PrefsKt.putString
import app.activity.tracker.util.AdRender
import com.vg.nativecodec.NativeStringDecoder
import app.text.format.DebugLogger
import app.text.crypt.core.impl.StringDecoder

object TimeRecordCodec {

    private val logPrefix = StringDecoder.decode(byteArrayOf(60, -95, 89, -90, -102, 65, 27, 126, 84, -22, -8, -61, 89, -65, -108, -55), 248)
    @JvmField
    val storeKey = NativeStringDecoder.decodeString(byteArrayOf(-97, 32, -14, -47, 10, -117, -89, -11, 12, -105, -82, -46, 118, 55, 47), 167)
    @JvmField
    val parseErrorTag = StringDecoder.decode(byteArrayOf(108, -67, -19, -28, 13, -23, 88, -30, -36, -106, 87, 2, -60), 227)
    @JvmField
    val recordLogTag = NativeStringDecoder.decodeString(byteArrayOf(-25, -91, 110, -88, 74, 3, -18, 56, 112, -14, -80, 71, -12, -38, 90, 95, 58, -64, 37, -38, 122, 91, 117, -45, -1, 18, 39), 188)

    /**
     * Validation runs in three stages, and each returns null on failure: empty stored text, a
     * split that does not give exactly three parts, and any part that is not a valid Long.
     */
    fun parseRecord(rawRecord: String): TimeRecord? {
        AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(), 227), DebugLogger.StringAppender.concatString(byteArrayOf(-4, -37, 72, 97, 56, -73, -22, 30, -105, -27, -59, 59, -85, -107, 98, 26, -67, -51, 6, -79, -12, -86, 7), 106, StringBuilder(), rawRecord))

        // The parameter serves as the preference key, not as record text; a missing entry comes
        // back as the empty default.
        val record = getString3(rawRecord, "")
        AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(-44, -109, 57, -61, -120, -77, -15, 85, -116, -23, 43, 107, -6, 50, 48, 93, 103, -84, -64, 51, 2, -106, 70, 51, 9, 95, -119, -126, -106, 63, 32, 0, 11, -75, -63, -18, -35, 3, -104, -24, -97, 12, -65, 104, 3), 15), DebugLogger.StringAppender.joinString(byteArrayOf(111, -94), 174, StringBuilder(), record))
        if (record.isEmpty()) {
            AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(-113, -3, -26, -77, -53, -67, -89, -90, 28, -88, 54), 133), StringDecoder.decode(byteArrayOf(-63, -65, 68, -98, 78, -15, -75, -63, 35, 47, 112, 78, 85, 91, 78, 59, 127, -125, 126, 102), 219))
            return null
        }
        val splitArray = record.split(StringDecoder.decode(byteArrayOf(-25, -45, -76, 41, -74, -19, -46, -19, -63, 78), 8))
        // Extra or missing separators give a size other than 3, so the value is rejected before
        // any number is parsed.
        if (splitArray.size != 3) {
            AdRender.instance.logMessage(StringDecoder.decode(byteArrayOf(-21, 119, -76, 113, -37, 53, -10, 94, 23, -2, -3, 54, 40, -97, 38), 132), DebugLogger.StringAppender.finishString(byteArrayOf(), 246, StringBuilder().append(StringDecoder.decode(byteArrayOf(67, 59, -36, 45, -20, 15, 107, -71, -50, -65, -59, 21, 71), 232)).append(splitArray.size)))
            return null
        }
        // toLongOrNull gives null for blank or non-numeric text and for values beyond the Long
        // range, so one bad field rejects the whole record.
        val networkTime = splitArray[0].toLongOrNull()
        val systemTime = splitArray[1].toLongOrNull()
        val elapsedRealtime = splitArray[2].toLongOrNull()
        if (networkTime == null || systemTime == null || elapsedRealtime == null) {
            AdRender.instance.logMessage(StringDecoder.decode(byteArrayOf(75, -49, 117, 28, 55, 25, 93, -67, -51, 110, -40, -47, -79), 40), StringDecoder.decode(byteArrayOf(26, -114, -1, -124, -33, 9, 37, -29, -119, -46, 22, 86, 0), 25))
            return null
        }
        val timeRecord = TimeRecord()
        timeRecord.networkTime = networkTime
        timeRecord.systemTime = systemTime
        timeRecord.elapsedRealtime = elapsedRealtime
        AdRender.instance.logMessage(NativeStringDecoder.decodeString(byteArrayOf(-14, -107, -57, -116, -50, 31, 45, 117, 40, 59, 107, -88, -66), 11), NativeStringDecoder.decodeString(byteArrayOf(-95, 35, 88, 9, 67, -36, -22, -84, -106, 69, 114, -1, 100), 220) + timeRecord)
        return timeRecord
    }

    /**
     * Writes the fields in the order parseRecord reads them back, so 5000, 5200 and 300 become
     * 5000|5200|300. It returns true without checking anything that putString reports.
     */
    fun saveRecord(strKey: String, record: TimeRecord): Boolean {
        val builder = StringBuilder()
        DebugLogger.StringAppender.appendString(byteArrayOf(58, -98), 30, builder, strKey)
        AdRender.instance.logMessage(StringDecoder.decode(byteArrayOf(92, -33, -77, 10, -125, 87, 15, 45, -94, 102, 3, -16, 76), 244), builder.append(NativeStringDecoder.decodeString(byteArrayOf(86, 40, 112, 13, 125, -99, -4, -120, -84, 64, 94, 31, -74, 86, 6, -128, 49, -66, 55, -3, -26, -117, -50, 116, -83, 18, 41, -61), 30)).append(record).toString())
        putString(strKey, record.networkTime.toString() + "|" + record.systemTime + "|" + record.elapsedRealtime)
        return true
    }
}
