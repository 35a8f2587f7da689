package app.log2

import app.core.debug.logger.DebugLogger
import app.core.strings.codec.decoder.StringDecoder

class AndroidLogPrinter : Logger2 {
    override fun log(
        level: Int,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        val logger = AdStatsReporter.logger()
        if (!logger.enabled) return
        val logMessage = throwable?.let {
            DebugLogger.newAppender(message)
                .append(StringDecoder.decodeString(byteArrayOf(), 122))
                .append(android.util.Log.getStackTraceString(it))
                .toString()
        } ?: message
        android.util.Log.println(level, tag, logMessage)
    }
}
