/*
 * Parses a JSON string into an envelope holding an integer status, a message and an optional model
 * of type T. The model is built by reflection from a nested object, and parse throws JSONException
 * when the text is not a JSON object.
 */
package app.log.upload

import app.util.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONException
import org.json.JSONObject

class ParseResult<T : BaseJsonModel> {

    var data: T? = null

    var code: Int = 0

    var message: String = ""

    companion object Parser {

        @Throws(JSONException::class)
        fun <T : BaseJsonModel> parse(
            json: String,
            clazz: Class<T>
        ): ParseResult<T> {
            val obj = JSONObject(json)
            val result = ParseResult<T>()
            // optInt yields 0 when this key is absent or not numeric.
            result.code = obj.optInt(StringDecoder.decode(byteArrayOf(), 44))
            result.message = obj.optString(NativeStringDecoder.decode(byteArrayOf(), 128))
            val o = obj.optJSONObject(NativeStringDecoder.decode(byteArrayOf(), 22))
            // T needs a public no-arg constructor, and data stays null when the nested object is
            // missing.
            result.data = if (o == null) null else clazz.getConstructor().newInstance().apply { fromJson(o) }
            return result
        }
    }
}
