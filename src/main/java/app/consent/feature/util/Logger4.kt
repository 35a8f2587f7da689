/*
 * Holds one tagged logger, created on first use of the object and shared by every call; each log
 * method joins the caller's tag and message with one space and passes the resulting line to it.
 */
package app.consent.feature.util

import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder

/**
 * 日志工具类
 */
object Logger4 {
    private val backend = AppLogger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 210))

    /**
     * Returns that same shared instance rather than a new logger.
     */
    fun getBackend(): AppLogger.TaggedLogger {
        return backend
    }

    fun logInfo(tag: String, message: String) {
        backend.info("$tag $message")
    }

    fun logWarning(tag: String, message: String) {
        backend.verbose("$tag $message")
    }

    fun logError(tag: String, message: String) {
        backend.debug("$tag $message")
    }

    fun logDebug(tag: String, message: String) {
        backend.fatal("$tag $message")
    }
}
