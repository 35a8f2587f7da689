/*
 * Adapts an error callback so that any Throwable reaches the wrapped consumer as false.
 */
package app.screen.brightness

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(private val consumer: Consumer<Boolean>) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        consumer.accept(false) // 出错时按无权限处理
    }

}
