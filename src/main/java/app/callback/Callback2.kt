package app.callback

/**
 * Takes one value.
 */
fun interface Callback2<T> {
    fun accept(value: T)
}
