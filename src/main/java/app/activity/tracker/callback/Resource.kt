package app.activity.tracker.callback

/** The result of a load: its data on success, or an error code and message. */
class Resource<T> private constructor(
    val status: Status,
    val data: T?,
    val code: Int,
    val message: String?
) {
    enum class Status { SUCCESS, ERROR }

    val isSuccess: Boolean get() = status == Status.SUCCESS

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, 0, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(code: Int = -1, message: String? = null): Resource<T> =
            Resource(Status.ERROR, null, code, message)

        @JvmStatic
        fun <T> failure(message: String?): Resource<T> = error(message = message)
    }
}
