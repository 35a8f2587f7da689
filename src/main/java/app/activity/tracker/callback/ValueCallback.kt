package app.activity.tracker.callback

/**
 * Receives one value, e.g. an OkHttp builder to configure before the client is built.
 */
fun interface ValueCallback<T> {
    fun accept(value: T)
}
