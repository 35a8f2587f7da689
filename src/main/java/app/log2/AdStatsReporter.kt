package app.log2

/**
 * The root logger the log2 printers and tag holders write through.
 */
object AdStatsReporter {

    @JvmStatic
    fun logger(): RootLogger = RootLogger.getInstance()
}
