/*
 * Sends each log call on to AppLogger only while the shared Config flag is on. The AppLogger
 * method is fixed per level: logDebug calls logWarning, logInfo calls logDebugDetailed and
 * logVerbose calls logInfo.
 */
package app.asset

import app.core.Config
import app.log.AppLogger

/**
 * 日志工具类 - 开关打开时转发到AppLogger
 */
object Logger2 {

    fun logDebug(tag: String, msg: String, tr: Throwable? = null) {
        // The flag is read on every call, so setting enabled takes effect on the next log line.
        if (Config.getInstance().enabled) {
            AppLogger.logWarning(tag, msg, tr)
        }
    }

    fun logInfo(tag: String, msg: String, tr: Throwable? = null) {
        if (Config.getInstance().enabled) {
            AppLogger.logDebugDetailed(tag, msg, tr)
        }
    }

    fun logError(tag: String, msg: String, tr: Throwable? = null) {
        if (Config.getInstance().enabled) {
            AppLogger.logError(tag, msg, tr)
        }
    }

    fun logWarning(tag: String, msg: String, tr: Throwable? = null) {
        if (Config.getInstance().enabled) {
            AppLogger.logWarning(tag, msg, tr)
        }
    }

    fun logVerbose(tag: String, msg: String, tr: Throwable? = null) {
        if (Config.getInstance().enabled) {
            AppLogger.logInfo(tag, msg, tr)
        }
    }
}
