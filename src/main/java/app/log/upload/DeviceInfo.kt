/*
 * Holds device and session attributes as mutable fields and serializes them in two ways. toJson
 * maps each field to a key produced at run time by StringDecoder or NativeStringDecoder. toString
 * chains decoded labels and field values into one text finished through StringAppender. Nullable
 * String fields start as null and the others as false or an empty string, so callers set only what
 * they know before serializing.
 */
package app.log.upload

import app.util.codec.StringDecoder
import app.util.text.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONObject

class DeviceInfo : BaseJsonModel() {

    var deviceId: String? = null

    var deviceModel: String? = null

    var osVersion: String? = null

    var brand: String? = null

    var manufacturer: String? = null

    var appVersion: String? = null

    var sdkVersion: String? = null

    var networkType: String? = null

    var screenSize: String? = null

    var language: String? = null

    var channel: String? = null

    var userAgent: String? = null

    var rooted: Boolean = false

    var debug: Boolean = false

    /**
     * Non-null String fields start empty rather than null, so toJson stores them even when they
     * were never set.
     */
    var token: String = ""

    var sessionId: String = ""

    var referrer: String = ""

    var extra: String = ""


    /**
     * Builds a new JSONObject on each call. Every key comes from a decoder call given an empty
     * byte array and an int, so key names are not visible here. The same int passed to the two
     * decoders (73 appears with both) need not give the same key. Under org.json, putting a null
     * value removes the key, so nullable fields left null are absent from the result.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(StringDecoder.decodeString(byteArrayOf(), 74), sessionId)
            put(NativeStringDecoder.decode(byteArrayOf(), 203),deviceModel)
            put(StringDecoder.decodeString(byteArrayOf(), 162),brand)
            put(StringDecoder.decodeString(byteArrayOf(), 77),channel)
            put(StringDecoder.decodeString(byteArrayOf(), 171),token)
            put(NativeStringDecoder.decode(byteArrayOf(), 21),appVersion)
            // This entry always passes null, so under org.json it removes any mapping for its key
            // rather than adding one.
            put(NativeStringDecoder.decode(byteArrayOf(), 249),null)
            put(StringDecoder.decodeString(byteArrayOf(), 121),networkType)
            put(NativeStringDecoder.decode(byteArrayOf(), 118), osVersion)
            put(StringDecoder.decodeString(byteArrayOf(), 160), manufacturer)
            put(StringDecoder.decodeString(byteArrayOf(), 73), language)
            put(NativeStringDecoder.decode(byteArrayOf(), 53), screenSize)

            put(StringDecoder.decodeString(byteArrayOf(), 218),deviceId)
            put(StringDecoder.decodeString(byteArrayOf(), 94),sdkVersion)
            put(NativeStringDecoder.decode(byteArrayOf(), 80),userAgent)
            // The two Boolean fields go in as JSON booleans, not as strings.
            put(NativeStringDecoder.decode(byteArrayOf(), 73),debug)
            put(StringDecoder.decodeString(byteArrayOf(), 220),rooted)
            put(NativeStringDecoder.decode(byteArrayOf(), 23),referrer)
            put(NativeStringDecoder.decode(byteArrayOf(), 108),extra)
        }
    }

    override fun fromJson(json: JSONObject) {

    }

    /**
     * Fields appear here in a different order from toJson, so the text and the JSON do not line up
     * entry by entry.
     */
    override fun toString(): String {
        val builder = TextBuilder.create(NativeStringDecoder.decode(byteArrayOf(), 47))
        builder.append(sessionId).append(
            StringDecoder.decodeString(byteArrayOf(), 149)).append(deviceModel).append(
            StringDecoder.decodeString(byteArrayOf(), 184)).append(brand).append(
            StringDecoder.decodeString(byteArrayOf(), 134)).append(channel ).append(
            StringDecoder.decodeString(byteArrayOf(), 58)).append(token)
        // An extra StringAppender step between token and debug, given null as its value and the
        // same builder.
        StringAppender.appendEntry(byteArrayOf(), 99, builder, null)
        // The rest of the chain is handed to appendAndBuild together with userAgent and a closing
        // ')' character, and its result is the returned text.
        return StringAppender.appendAndBuild(builder.append(
            NativeStringDecoder.decode(byteArrayOf(), 108)).append(debug).append(
            StringDecoder.decodeString(byteArrayOf(), 219)).append(rooted).append(
            StringDecoder.decodeString(byteArrayOf(), 86)).append(referrer).append(
            NativeStringDecoder.decode(byteArrayOf(), 181)).append(extra).append(
            StringDecoder.decodeString(byteArrayOf(), 67)).append(appVersion).append(
            NativeStringDecoder.decode(byteArrayOf(), 184)).append(networkType).append(
            StringDecoder.decodeString(byteArrayOf(), 93)).append(osVersion).append(
            NativeStringDecoder.decode(byteArrayOf(), 168)).append(manufacturer).append(
            StringDecoder.decodeString(byteArrayOf(), 176)).append(language).append(
            NativeStringDecoder.decode(byteArrayOf(), 140)).append(screenSize).append(
            NativeStringDecoder.decode(byteArrayOf(), 75)).append(deviceId).append(
            StringDecoder.decodeString(byteArrayOf(), 177)).append(sdkVersion).append(
            StringDecoder.decodeString(byteArrayOf(), 171)), userAgent, ')')
    }

}
