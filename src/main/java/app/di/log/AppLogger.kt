package app.di.log

/**
 * The module's log entry point, written to the app log.
 */
object AppLogger {

    @JvmStatic
    fun log(msg: String) {
        app.log.AppLogger.logMessage(msg)
    }
}
