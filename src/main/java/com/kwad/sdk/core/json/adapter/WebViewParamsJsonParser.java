/*
 * Converts WebViewParams, made of an enabled flag, message text, an integer code and nested bridge
 * info, to and from JSON. Parsing sets the flag to false and the code to 0 when those entries are
 * absent, and maps null text to "". It also builds a fresh WebViewBridgeInfo from the nested
 * object. Serialization omits false, empty and zero values, but always passes the bridge info on.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebViewParamsHandler.WebViewParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.model.WebViewBridgeInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class WebViewParamsJsonParser implements JsonConverter {
    private static void applyJson(WebViewParams webViewParams, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false when the entry is absent, and it also accepts the strings
        // "true" and "false".
        webViewParams.enabled = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 22));
        webViewParams.message = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 183));
        if (JSONObject.NULL.toString().equals(webViewParams.message)) {
            webViewParams.message = "";
        }
        webViewParams.code = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 41));
        // A new bridge object is created before each parse, so values from an earlier call are
        // never kept. A missing nested object is passed to parseJson as null.
        webViewParams.bridgeInfo = new WebViewBridgeInfo();
        webViewParams.bridgeInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 15)));
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        applyJson((WebViewParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewParams) model, json);
    }

    private static JSONObject toJson(WebViewParams webViewParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written. An omitted flag reads back as false, which matches the value that
        // was dropped.
        if (webViewParams.enabled) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 117), webViewParams.enabled);
        }
        if (webViewParams.message != null && !webViewParams.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 108), webViewParams.message);
        }
        if (webViewParams.code != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 104), webViewParams.code);
        }
        // Bridge info is handed on even when null; how that case is stored depends on JsonUtils.
        JsonUtils.putJsonModel(json, StringDecoder.decodeString(new byte[]{}, 47), webViewParams.bridgeInfo);
        return json;
    }
}
