/*
 * Gson-mapped result of a submit call, holding name, code (JSON key c) and status. isSuccess
 * compares status to a decoded constant on every read. toString assembles all three fields through
 * StringAppender.
 */
package ads.cpu.feed

import com.google.gson.annotations.SerializedName as SerializedKey
import app.text.builder.core.impl.StringAppender
import app.text.codec.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.Serializable

/**
 * 提交操作结果
 * 包含 name、c、status 三个字段
 */
class SubmitResult : Serializable {

    /**
     * These are read-only in Kotlin, so their values come only from deserialization; otherwise
     * they stay empty.
     */
    @SerializedKey("name")
    val name: String = ""

    @SerializedKey("c")
    val code: String = ""

    @SerializedKey("status")
    val status: String = ""

    /** 操作是否成功 */
    val isSuccess: Boolean
        get() = status == StringDecoder.decode(byteArrayOf(), 200)

    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 170)).append(name)
            .append(NativeStringDecoder.decode(byteArrayOf(), 81)).append(code)
            .append(NativeStringDecoder.decode(byteArrayOf(), 122))
            .append(status)
        return StringAppender.completeAndBuild(byteArrayOf(), 19, builder)
    }
}
