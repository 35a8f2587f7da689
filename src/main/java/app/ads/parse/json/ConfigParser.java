/*
 * Builds a JsonObjectResponse from a JSON object by copying one integer code and two string
 * fields, each read under a key string returned by NativeStringDecoder.
 */
package app.ads.parse.json;

import com.vg.nativecodec.NativeStringDecoder;

import app.net.response.JsonObjectResponse;
import app.bitmap.util.JsonHelper;

import org.json.JSONObject;

public class ConfigParser {

    public static JsonObjectResponse fromJson(JSONObject json) {
        JsonObjectResponse r = new JsonObjectResponse();
        // The code is stored through setCode, while name and message are assigned directly to
        // their fields.
        r.setCode(JsonHelper.getInt(json, NativeStringDecoder.decodeString(new byte[]{}, 188)));
        r.name = JsonHelper.getString(json, NativeStringDecoder.decodeString(new byte[]{}, 225));
        r.message = JsonHelper.getString(json, NativeStringDecoder.decodeString(new byte[]{}, 220));
        return r;
    }
}
