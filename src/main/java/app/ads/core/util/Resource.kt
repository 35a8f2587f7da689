/*
 * Wraps either a loaded value or the reason it could not be loaded. The factories build each form,
 * and callers test isSuccess before reading data.
 */
package app.ads.core.util

/** A loaded value or the message of why it could not be loaded. */
class Resource<T> private constructor(
    val data: T?,
    val message: String?
) {

    /**
     * Success rests only on data being non-null, so success(null) reads as an error with a null
     * message.
     */
    fun isSuccess(): Boolean = data != null

    override fun toString(): String = if (isSuccess()) "success($data)" else "error($message)"

    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(data, null)

        @JvmStatic
        fun <T> error(message: String?): Resource<T> = Resource(null, message)

        @JvmStatic
        fun <T> failure(message: String?): Resource<T> = Resource(null, message)

        @JvmStatic
        fun <T> create(data: T? = null, message: String? = null): Resource<T> = Resource(data, message)
    }
}
