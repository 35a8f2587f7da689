/*
 * Builds an ItemResponse from a JSON object. It reads the top-level code, name and message, and,
 * when a nested object is present, a VideoDetail holding that raw object plus a source string and
 * a float ratio.
 */
package app.ads.parse.json;

import com.vg.nativecodec.NativeStringDecoder;

import app.feed.model.VideoDetail;
import app.net.response.ItemResponse;
import app.bitmap.util.JsonHelper;
import app.lib.util.codec.text.StringDecoder;

import org.json.JSONObject;

/**
 * Parses a JSON object into an ItemResponse.
 */
public class ResponseParser {

    public static ItemResponse parseResponse(JSONObject j) {
        ItemResponse response = new ItemResponse();
        response.setCode(JsonHelper.getInt(j, NativeStringDecoder.decodeString(new byte[]{}, 72)));
        response.name = JsonHelper.getString(j, NativeStringDecoder.decodeString(new byte[]{}, 34));
        response.message = JsonHelper.getString(j, StringDecoder.decodeString(new byte[]{}, 67));
        // When this lookup yields null, response.data is left unset and only the three top-level
        // fields are filled.
        JSONObject data = JsonHelper.getJSONObject(j, NativeStringDecoder.decodeString(new byte[]{}, 141));
        if (data != null) {
            VideoDetail styleDO = new VideoDetail();
            // The whole nested object is kept as payload, so fields not copied into VideoDetail
            // stay reachable through it.
            styleDO.payload = data;
            // these values are read but not kept
            JsonHelper.getInt(data, StringDecoder.decodeString(new byte[]{}, 28));
            JsonHelper.getString(data, NativeStringDecoder.decodeString(new byte[]{}, 254));
            JsonHelper.getBoolean(data, StringDecoder.decodeString(new byte[]{}, 81));
            styleDO.source   = JsonHelper.getString(data, NativeStringDecoder.decodeString(new byte[]{}, 37));
            // The value is read as a double with 0d passed as the fallback argument, then narrowed
            // to float.
            styleDO.ratio = (float) JsonHelper.getDouble(data, NativeStringDecoder.decodeString(new byte[]{}, 234), 0d);
            JsonHelper.getString(data, NativeStringDecoder.decodeString(new byte[]{}, 81));
            JsonHelper.getString(data, NativeStringDecoder.decodeString(new byte[]{}, 252));
            JsonHelper.getString(data, NativeStringDecoder.decodeString(new byte[]{}, 204));
            response.data = styleDO;
        }

        return response;
    }
}
