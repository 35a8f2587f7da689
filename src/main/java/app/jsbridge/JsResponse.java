/*
 * Builds a native reply as a JSON envelope holding a constant 0, the target callbackId and a data
 * object, then queues it on a JsBridge as script. put fills data, and send queues one reply.
 * dispatchEvent sends the same data once for each request registered under an event name.
 */
package app.jsbridge;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public final class JsResponse {

    public String callbackId;
    public JSONObject data;


    /**
     * Ignores an empty key or a null value. Creates data on the first real put and swallows putOpt
     * failures. It returns this so calls can be chained, as in dispatchRequest.
     */
    public JsResponse put(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (data == null) {
                data = new JSONObject();
            }
            try {
                data.putOpt(key, value);
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    public void send(JsBridge bridge) {
        if (bridge != null) {
            bridge.queueScript(toJson());
        }
    }

    /**
     * JSONObject.put with a null value removes the key. A response with no data or no callbackId
     * therefore omits that field. Returns null on failure.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 125), 0);
            json.put(StringDecoder.decode(new byte[]{}, 50), callbackId);
            json.put(NativeStringDecoder.decode(new byte[]{}, 44), data);
            return json.toString();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Reuses this object for every registered request. It overwrites callbackId on each pass, so
     * the field afterwards holds the last request's id.
     */
    public void dispatchEvent(String event, JsBridge bridge) {
        if (bridge == null || bridge.destroyed || TextUtils.isEmpty(event)) {
            return;
        }
        List<JsRequest> requests = bridge.handlers.get(event);
        if (requests == null || requests.isEmpty()) {
            return;
        }
        for (JsRequest request : requests) {
            callbackId = request.callbackId;
            bridge.queueScript(toJson());
        }
    }
}
