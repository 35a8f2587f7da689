/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer by forwarding each value.
 */
package app.minenor

import io.reactivex.rxjava3.functions.Consumer

class Function1Consumer(val function: Function1<Any?, Unit>) : Consumer<Any> {
    override fun accept(value: Any) {
        function.invoke(value)
    }
}
