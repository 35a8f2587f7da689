/*
 * Builds an ItemListResponse from a JSON object by reading a code, a name and a message under
 * decoded keys; no data payload is set.
 */
package app.ads.parse.json;

import com.vg.nativecodec.NativeStringDecoder;

import app.net.response.ItemListResponse;
import app.bitmap.util.JsonHelper;
import app.lib.util.codec.text.StringDecoder;

import org.json.JSONObject;

/**
 * Generic ItemListResponse Json Parser
 */
public class ConfigParser3 {

    public static ItemListResponse parseConfig(JSONObject j) {
        // res 响应对象
        ItemListResponse response = new ItemListResponse();

        // The code goes through setCode, while name and message are assigned directly to the
        // fields.
        response.setCode(JsonHelper.getInt(j, StringDecoder.decodeString(new byte[]{}, 222)));
        response.name = JsonHelper.getString(j, StringDecoder.decodeString(new byte[]{}, 101));
        response.message = JsonHelper.getString(j, NativeStringDecoder.decodeString(new byte[]{}, 15));

        return response;
    }
}
