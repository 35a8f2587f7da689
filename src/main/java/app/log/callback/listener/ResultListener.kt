package app.log.callback.listener

/** Hears the deferred-link answers: the values received, or the error. */
interface ResultListener {
    fun onResult(values: Map<String, String>?, error: Exception?)

    fun onError(values: Map<String, String>?, error: Exception?)
}
