/*
 * Gson-mapped response envelope. errno defaults to -1 and sid to empty until a payload sets them,
 * and data stays null when it is absent. toString joins decoded labels with each field.
 */
package ads.cpu.feed

import com.google.gson.annotations.SerializedName as SerializedKey
import app.text.codec.core.impl.StringDecoder
import java.io.Serializable

/**
 * API 响应包装器
 * 包含错误码、sid 和业务数据
 */
open class ApiResponse<T> : Serializable {

    /** 错误码 */
    @SerializedKey("errno")
    var errno: Int = -1

    @SerializedKey("sid")
    var sid: String = ""

    /** 业务数据 */
    @SerializedKey("data")
    var data: T? = null

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 88) + errno +
            StringDecoder.decode(byteArrayOf(), 244) + sid +
            StringDecoder.decode(byteArrayOf(), 3) + data + ")"
    }
}
