/*
 * Forwards each EventLogger call to the logger returned by getOrCreate. Callers can therefore hold
 * one shared host while the actual logger is supplied through register or produced by create. The
 * shared host is reached through instance and is built lazily on first access.
 */
package app.logger

import app.util.lazy.LazyValue
import com.vg.nativecodec.NativeStringDecoder

class EventLoggerHost : LazyValue<EventLogger>(), EventLogger {
    /**
     * Returns a fresh EventLoggerImpl each time it is called and holds no reference to it itself.
     */
    override fun create(): EventLogger {
        return EventLoggerImpl()
    }

    fun register(logger: EventLogger) {
        setCached(logger)
    }

    override fun logLevel(value: Int) {
        getOrCreate().logLevel(value)
    }

    override fun logCode(code: Int) {
        getOrCreate().logCode(code)
    }

    override fun sendWithParams(event: String, params: Map<String, String>) {
        getOrCreate().sendWithParams(event, params)
    }

    override fun logStatus(value: Int) {
        getOrCreate().logStatus(value)
    }

    override fun send(jsonLog: String) {
        getOrCreate().send(jsonLog)
    }

    companion object {

        @JvmField
        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 27);

        private val shared by lazy { EventLoggerHost() }

        @JvmStatic
        val instance: EventLoggerHost get() = shared
    }
}
