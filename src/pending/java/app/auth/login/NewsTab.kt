package app.auth.login

import android.os.Parcelable
import app.common.format.builder.util.StringAppender
import app.common.strings.codec.decoder.StringDecoder
import app.data.json.annotation.SerializedKey
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewsTab(@SerializedKey("text") val text: String, @SerializedKey("channel") val channel: String) :
    Parcelable {
    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 168)).append(text)
            .append(NativeStringDecoder.decode(byteArrayOf(), 239))
            .append(channel)
        return StringAppender.appendDecodedToString(byteArrayOf(), 43, builder)
    }

    override fun describeContents(): Int {
        return 0
    }
}
