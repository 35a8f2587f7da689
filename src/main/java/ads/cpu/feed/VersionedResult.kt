/*
 * Wraps a Gson-mapped payload of any type together with a version string. The class is
 * Serializable, and toString prints both values between decoded labels.
 */
package ads.cpu.feed

import ads.common.strings.codec.impl.StringDecoder
import com.google.gson.annotations.SerializedName as SerializedKey
import com.vg.nativecodec.NativeStringDecoder
import java.io.Serializable

class VersionedResult<T> : Serializable {

    @SerializedKey("version")
    var version: String = ""

    /**
     * This stays null until it is set or filled from the res key.
     */
    @SerializedKey("res")
    var result: T? = null

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 179) +
                version +
                NativeStringDecoder.decode(byteArrayOf(), 223) +
                result + ')'
    }
}
