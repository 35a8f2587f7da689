package app.lib.kit.common.util.log

/**
 * The kit's log entry points, written to the app log.
 */
object AppLogger {

    @JvmStatic
    fun logInfoMessage(msg: String) {
        app.log.AppLogger.logInfoMessage(msg)
    }
}
