/*
 * A one-method interface, so Kotlin callers can pass accept as a lambda.
 */
package app.main.common.result

fun interface Callback<T> {
    fun accept(value: T)
}
