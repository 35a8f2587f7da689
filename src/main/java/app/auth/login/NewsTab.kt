/*
 * Pairs a tab's text with its channel, which Gson reads from the keys text and channel. It also
 * writes both to a Parcel and reads them back in the same order.
 */
package app.auth.login

import android.os.Parcel
import android.os.Parcelable
import app.common.format.builder.util.StringAppender
import app.common.strings.codec.decoder.StringDecoder
import com.google.gson.annotations.SerializedName as SerializedKey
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
        // The builder holds both labelled fields and goes to StringAppender along with an empty
        // byte array and a number.
        return StringAppender.appendDecodedToString(byteArrayOf(), 43, builder)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The Parcelable members @Parcelize generates, written out (no parcelize compiler plugin here).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // text is written before channel, and createFromParcel reads them in that order, so the
        // two must change together.
        parcel.writeString(text)
        parcel.writeString(channel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsTab> {
            // readString returns a nullable value, and the !! throws NullPointerException if the
            // parcel has no string at either position.
            override fun createFromParcel(parcel: Parcel): NewsTab = NewsTab(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<NewsTab?> = arrayOfNulls(size)
        }
    }
}
