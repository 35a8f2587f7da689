/*
 * Converts a RequestHandler.WebRequest's url, method and params strings to and from a JSONObject.
 * The JsonConverter methods cast the model and call stateless helpers. Parsing turns missing keys
 * and JSON nulls into empty strings, and writing skips any field that is null or empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class WebRequestJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.sdk.core.webview.network.RequestHandler.WebRequest) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((com.kwad.sdk.core.webview.network.RequestHandler.WebRequest) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.core.webview.network.RequestHandler.WebRequest webRequest, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for a missing key and the text "null" for a JSON null.
        webRequest.url = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 100));
        // JSONObject.NULL.toString() is "null", so this maps a JSON null, and also a literal
        // "null" string, to an empty url; method and params get the same step below.
        if (JSONObject.NULL.toString().equals(webRequest.url)) {
            webRequest.url = "";
        }
        webRequest.method = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(webRequest.method)) {
            webRequest.method = "";
        }
        webRequest.params = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(webRequest.params)) {
            webRequest.params = "";
        }
    }

    private static JSONObject buildJson(com.kwad.sdk.core.webview.network.RequestHandler.WebRequest webRequest, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String url = webRequest.url;
        // Null and empty strings are both skipped, so an empty url never appears as a key in the
        // output.
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 27), webRequest.url);
        }
        String method = webRequest.method;
        if (method != null && !method.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 65), webRequest.method);
        }
        String params = webRequest.params;
        if (params != null && !params.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 200), webRequest.params);
        }
        return jsonObject;
    }
}
