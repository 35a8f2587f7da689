/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each event unchanged.
 */
package app.ui

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer(
    private val callback: (Any?) -> Unit
) : Consumer<Any> {
    override fun accept(event: Any) {
        callback(event)
    }
}
