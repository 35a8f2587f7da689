package app.di.provider

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** Logs RxJava errors that no subscriber handled instead of letting them crash the app. */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logErrorMessage(error.toString())
    }
}
