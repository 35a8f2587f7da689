/*
 * Maps a JSON object to a TokenResponse, reading code, name and message from the top level and an
 * Attachment from a nested object. A null input yields null rather than an empty response.
 */
package app.ads.parse.json;

import app.net.response.TokenResponse;
import app.bitmap.util.JsonHelper;
import app.codec.StringDecoder;
import app.feed.model.Attachment;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public class ResponseMapper {

    public static TokenResponse fromJson(JSONObject j) {
        if (j == null) {
            return null;
        }
        TokenResponse r = new TokenResponse();
        // Key strings come from two decoders, NativeStringDecoder and StringDecoder, and the
        // choice of decoder varies field by field.
        r.setCode(JsonHelper.getInt(j, NativeStringDecoder.decodeString(new byte[]{}, 69)));
        r.name = JsonHelper.getString(j, StringDecoder.decodeString(new byte[]{}, 62));
        r.message = JsonHelper.getString(j, NativeStringDecoder.decodeString(new byte[]{}, 5));
        r.data = parseData(JsonHelper.getJSONObject(j, StringDecoder.decodeString(new byte[]{}, 119)));
        return r;
    }

    // The nested object is read as is, even when it is missing
    private static Attachment parseData(JSONObject j) {
        // Values are read in the order the Attachment constructor takes them: key, expire as a
        // long, config, and maxPost as an int.
        String key = JsonHelper.getString(j, NativeStringDecoder.decodeString(new byte[]{}, 115));
        long expire = JsonHelper.getLong(j, StringDecoder.decodeString(new byte[]{}, 88));
        String config = JsonHelper.getString(j, StringDecoder.decodeString(new byte[]{}, 95));
        int maxPost = JsonHelper.getInt(j, StringDecoder.decodeString(new byte[]{}, 132));
        return new Attachment(key, expire, config, maxPost);
    }
}
