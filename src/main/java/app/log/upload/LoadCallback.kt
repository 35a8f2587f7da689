package app.log.upload

/** Answer of a settings or attribution request: the parsed model, or the error code and message. */
interface LoadCallback {
    fun onSuccess(model: BaseJsonModel)

    fun onFailure(code: Int, message: String)
}
