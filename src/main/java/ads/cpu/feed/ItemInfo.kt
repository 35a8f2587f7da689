/*
 * Holds one feed item's fields as Gson-mapped strings, and the class is Serializable. idList
 * splits ids into separate entries, and toString joins every field behind labels produced at
 * runtime by StringDecoder and NativeStringDecoder.
 */
package ads.cpu.feed

import ads.common.strings.codec.impl.StringDecoder
import com.google.gson.annotations.SerializedName as SerializedKey
import com.vg.nativecodec.NativeStringDecoder
import java.io.Serializable

class ItemInfo : Serializable {
    @SerializedKey("f")
    var format = ""

    @SerializedKey("u")
    var url = ""

    @SerializedKey("t")
    var title = ""

    @SerializedKey("p")
    var page = ""

    @SerializedKey("i")
    var ids = ""

    @SerializedKey("cmt_num")
    var commentCount = ""

    /**
     * Unlike the fields above, display and channel are nullable, so toString prints them as null
     * when they hold null.
     */
    @SerializedKey("display")
    var display: String? = ""

    @SerializedKey("c")
    var channel: String? = ""

    // Splits the id string on the decoded separator; empty when there are no ids.
    val idList: List<String>
        get() {
            val splitIds = ArrayList<String>()
            // Splitting an empty string would give one empty element, so this check is what keeps
            // the list empty.
            if (ids.isNotEmpty()) {
                for (id in ids.split(NativeStringDecoder.decode(byteArrayOf(), 56))) {
                    splitIds.add(id)
                }
            }

            return splitIds
        }

    /**
     * Each label comes from a decoder call with its own fixed number, and the closing paren ends
     * the text.
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 93) + format +
                NativeStringDecoder.decode(byteArrayOf(), 78) + url +
                StringDecoder.decode(byteArrayOf(), 86) + title +
                StringDecoder.decode(byteArrayOf(), 137) + page +
                StringDecoder.decode(byteArrayOf(), 219) + ids +
                StringDecoder.decode(byteArrayOf(), 71) + commentCount +
                NativeStringDecoder.decode(byteArrayOf(), 157) + display +
                NativeStringDecoder.decode(byteArrayOf(), 25) + channel + ')'
    }

}
