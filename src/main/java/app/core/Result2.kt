/*
 * Packs an outcome into a status code, an optional message and optional data. Success uses code 0
 * with a decoded message. Error defaults to -1 and carries no data.
 */
package app.core

import app.strings.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * @Description：统一响应数据结构
 */

data class Result2<T>(

    val code: Int,

    val message: String? = null,

    val data: T? = null
) {

    companion object {
        // CodeSuccess 成功返回的状态码
        const val CODE_SUCCESS: Int = 0
        // CodeFail 失败返回的状态码
        const val CODE_FAILURE: Int = -1
        /**
         *  @Description 成功返回的响应数据结构
         */
        fun <T> success(data: T): Result2<T> {
            // Every success carries the same decoded message, so only code and data tell successes
            // apart.
            return Result2(CODE_SUCCESS, StringDecoder.decode(byteArrayOf(),100),  data)
        }
        /**
         * @Description 失败返回的响应数据结构
         */
        fun <T> error(code: Int = CODE_FAILURE, message: String? = null): Result2<T> {
            // data is always null here, which lets the same call build an error Result2 of any T.
            return Result2(code, message, null)
        }
    }

    /**
     * Joins code, message and data with decoded separators; a null message or data shows up as the
     * text "null".
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(),144) +
                code +
                NativeStringDecoder.decodeString(byteArrayOf(),239) +
                message +
                NativeStringDecoder.decodeString(byteArrayOf(),242) +
                data +
                ")"
    }
}
