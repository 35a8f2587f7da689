/*
 * Holds one JSON message from page script: its callback id, its event name and an optional payload
 * object. All three are filled by parse.
 */
package app.jsbridge;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;

import org.json.JSONObject;

public final class JsRequest {

    public String callbackId;
    public String eventName;
    public JSONObject payload;

    /**
     * Reads the fields through JsonHelper under decoded key names; a fourth key is read and its
     * value is discarded. Any throwable is logged and turned into a null return, which JsBridge
     * treats as "drop the call".
     */
    public static JsRequest parse(String json) {
        try {
            JsRequest request = new JsRequest();
            JSONObject jsonObject = JsonHelper.parseJsonObject(json);
            request.callbackId = JsonHelper.getString(jsonObject, StringDecoder.decode(new byte[]{}, 193));
            request.eventName = JsonHelper.getString(jsonObject, NativeStringDecoder.decode(new byte[]{}, 165));
            request.payload = JsonHelper.getJSONObject(jsonObject, NativeStringDecoder.decode(new byte[]{}, 92));
            JsonHelper.getString(jsonObject, StringDecoder.decode(new byte[]{}, 74));
            return request;
        } catch (Throwable tr) {
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 141),
                    NativeStringDecoder.decode(new byte[]{}, 201), tr);
        }
        return null;
    }

    /**
     * A null or empty id both count as absent, through TextUtils.isEmpty.
     */
    public boolean hasCallbackId() {
        return !TextUtils.isEmpty(callbackId);
    }

    public boolean hasEventName() {
        return !TextUtils.isEmpty(eventName);
    }
}
