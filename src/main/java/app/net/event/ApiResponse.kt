package app.net.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app server's answer: a status code, a message and the data of the request.
 * A 200 is a success, a 404 says the server has nothing for the request; any other code,
 * including a request that never reached the server, tells nothing and is unknown.
 */
open class ApiResponse<T> : Serializable {

    @SerializedName("code")
    var statusCode: Int = UNKNOWN_CODE

    @SerializedName("msg")
    var errorMessage: String? = null

    @SerializedName("data")
    var data: T? = null

    val isSuccess: Boolean
        get() = statusCode == SUCCESS_CODE

    val isNotFound: Boolean
        get() = statusCode == NOT_FOUND_CODE

    val isUnknown: Boolean
        get() = !isSuccess && !isNotFound

    override fun toString(): String = "ApiResponse(code=$statusCode, msg=$errorMessage, data=$data)"

    companion object {
        const val SUCCESS_CODE = 200
        const val NOT_FOUND_CODE = 404
        const val UNKNOWN_CODE = -1

        @JvmStatic
        fun <T> success(data: T): ApiResponse<T> = ApiResponse<T>().apply {
            statusCode = SUCCESS_CODE
            this.data = data
        }

        @JvmStatic
        @JvmOverloads
        fun <T> error(code: Int = UNKNOWN_CODE, message: String?): ApiResponse<T> = ApiResponse<T>().apply {
            statusCode = code
            errorMessage = message
        }
    }
}
