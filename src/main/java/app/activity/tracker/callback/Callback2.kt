package app.activity.tracker.callback

/**
 * Receives one result.
 */
fun interface Callback2<T> {
    fun accept(value: T)
}
