package app.logger

/**
 * Where the video and event code sends its log events.
 */
interface EventLogger {
    fun logLevel(value: Int)

    fun logCode(code: Int)

    fun sendWithParams(event: String, params: Map<String, String>)

    fun logStatus(value: Int)

    fun send(jsonLog: String)
}
