/*
 * Converts WebViewJsHandler.JsWebViewInfo and its three string fields to and from JSON through the
 * JsonConverter methods, which cast and delegate to static helpers. Parsing reads each string with
 * optString and replaces the text that a JSON null produces with an empty string. After parsing a
 * non-null object, none of the fields is null. Writing adds a key only for a non-null, non-empty
 * field, so empty strings and nulls both disappear and read back as empty strings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class JsWebViewInfoAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.components.core.webview.jshandler.WebViewJsHandler.JsWebViewInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((com.kwad.components.core.webview.jshandler.WebViewJsHandler.JsWebViewInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.components.core.webview.jshandler.WebViewJsHandler.JsWebViewInfo webViewInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields the text "null" for a JSON null
        webViewInfo.type = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 172));
        // This check is applied to each field; a JSON string whose text is null is cleared the
        // same way, while any other text is kept.
        if (JSONObject.NULL.toString().equals(webViewInfo.type)) {
            webViewInfo.type = "";
        }
        webViewInfo.data = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(webViewInfo.data)) {
            webViewInfo.data = "";
        }
        webViewInfo.extra = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(webViewInfo.extra)) {
            webViewInfo.extra = "";
        }
    }

    private static JSONObject toJsonFields(com.kwad.components.core.webview.jshandler.WebViewJsHandler.JsWebViewInfo webViewInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        String type = webViewInfo.type;
        // Given a type of "" nothing is written, while a type of "x" writes "x" under the decoded
        // key.
        if (type != null && !type.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 204), webViewInfo.type);
        }
        String data = webViewInfo.data;
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 228), webViewInfo.data);
        }
        String extra = webViewInfo.extra;
        // The last field uses an early return instead of a guarded block, and the object is
        // returned with or without the extra key.
        if (extra == null || extra.equals("")) {
            return object;
        }
        JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 125), webViewInfo.extra);
        return object;
    }
}
