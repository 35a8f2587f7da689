/*
 * Writes each logging call as one SettingsStore.log entry. The tag is decoded from a fixed byte
 * array and key, and StringConcat builds the message around the caller's argument. Nothing is kept
 * between calls, so the methods can run in any order.
 */
package app.logger

import app.device.settings.SettingsStore
import app.log2.log
import app.text.concat.StringConcat
import app.text.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class EventLoggerImpl : EventLogger {

    override fun logLevel(value: Int) {
        SettingsStore.log(
                tag = NativeStringDecoder.decodeString(byteArrayOf(), 156),
                message = StringConcat.buildWithInt(byteArrayOf(), 67, StringBuilder(), value)
        )
    }

    override fun logCode(code: Int) {
        SettingsStore.log(
                tag = NativeStringDecoder.decodeString(byteArrayOf(), 254),
                message = StringConcat.buildWithInt(byteArrayOf(), 169, StringBuilder(), code)
        )
    }

    /**
     * The message is the event text appended by appendString, then a decoded separator, then the
     * map's own toString rendering. Parameters therefore appear in the map's iteration order.
     */
    override fun sendWithParams(event: String, params: Map<String, String>) {
        val settings = SettingsStore
        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 234)
        val builder = StringBuilder()
        StringConcat.appendString(byteArrayOf(), 45, builder, event)

        settings.log(
                tag = tag,
                message = builder.append(NativeStringDecoder.decodeString(byteArrayOf(), 204)).append(params).toString()
        )
    }

    override fun logStatus(value: Int) {

        SettingsStore.log(
                tag = NativeStringDecoder.decodeString(byteArrayOf(), 189),
                message = StringConcat.buildWithInt(byteArrayOf(), 215, StringBuilder(), value)
        )
    }

    override fun send(jsonLog: String) {

        // This tag comes from StringDecoder rather than NativeStringDecoder, unlike the other
        // methods in this class.
        SettingsStore.log(
                tag = StringDecoder.decodeString(byteArrayOf(), 131),
                message = StringConcat.buildWithString(byteArrayOf(), 56, StringBuilder(), jsonLog)
        )
    }

    companion object {

        @JvmField
        val label = NativeStringDecoder.decodeString(byteArrayOf(), 176);
    }
}
