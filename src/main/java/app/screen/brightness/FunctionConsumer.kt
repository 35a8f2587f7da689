/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each item straight through.
 */
package app.screen.brightness

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        function(t)
    }

}
