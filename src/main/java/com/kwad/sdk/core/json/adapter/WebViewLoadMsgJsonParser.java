/*
 * Converts a WebViewLoadMsg between JSON and the model: four string fields (url, interval,
 * failReason and costTime) and an int state. parseJson reads each string with optString and maps
 * the text "null" to "", and it reads state with optInt. toJson writes a string only when it is
 * non-null and non-empty, and writes state only when non-zero. The public methods cast the model
 * and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class WebViewLoadMsgJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((WebViewLoadMsg) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((WebViewLoadMsg) model, jsonObject);
    }

    /**
     * A null object returns early, keeping every field as it was.
     */
    private static void fillFromJson(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // a JSON null comes back as the text "null"; such strings are stored as empty
        webViewLoadMsg.url = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
            webViewLoadMsg.url = "";
        }
        // state uses optInt, so a missing key gives 0, the same value toJsonObject treats as
        // unset.
        webViewLoadMsg.state = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 246));
        // optString also takes a numeric value and stores its text form, so interval and costTime
        // hold whatever the JSON gives as a string.
        webViewLoadMsg.interval = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 148));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
            webViewLoadMsg.interval = "";
        }
        webViewLoadMsg.failReason = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 107));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
            webViewLoadMsg.failReason = "";
        }
        webViewLoadMsg.costTime = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
            webViewLoadMsg.costTime = "";
        }
    }

    /**
     * Passing an existing object adds keys to it in place, and the returned reference is that same
     * object.
     */
    private static JSONObject toJsonObject(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, a url of "" or null leaves no key, and parsing the result gives "" back, so
        // an empty url round-trips.
        if (webViewLoadMsg.url != null && !webViewLoadMsg.url.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 53), webViewLoadMsg.url);
        }
        if (webViewLoadMsg.state != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 108), webViewLoadMsg.state);
        }
        if (webViewLoadMsg.interval != null && !webViewLoadMsg.interval.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 235), webViewLoadMsg.interval);
        }
        if (webViewLoadMsg.failReason != null && !webViewLoadMsg.failReason.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 198), webViewLoadMsg.failReason);
        }
        if (webViewLoadMsg.costTime != null && !webViewLoadMsg.costTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 81), webViewLoadMsg.costTime);
        }
        return jsonObject;
    }
}
