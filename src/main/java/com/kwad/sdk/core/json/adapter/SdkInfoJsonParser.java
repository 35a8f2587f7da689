/*
 * Converts a WebViewResponseBody's four string fields, textA through textD, to and from a
 * JSONObject. The JsonConverter entry points cast the JsonModel to WebViewResponseBody and pass it
 * to private static helpers, so any other model type fails with ClassCastException. Parsing
 * overwrites fields in place. Serialising adds only non-empty fields to the supplied object, or to
 * a new one when null is passed, and returns that object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.response.model.WebViewResponseBody;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class SdkInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel webViewResponseBody, JSONObject jSONObject) {
        parseJson((WebViewResponseBody) webViewResponseBody, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel webViewResponseBody, JSONObject jSONObject) {
        return toJson((WebViewResponseBody) webViewResponseBody, jSONObject);
    }

    /**
     * Nothing happens for a null object. Otherwise every field is reassigned, so a field whose key
     * is absent becomes "" rather than keeping its old value.
     */
    private static void parseJson(WebViewResponseBody webViewResponseBody, JSONObject jSONObject) {
        if (jSONObject != null) {
            webViewResponseBody.textA = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 219));
            // JSONObject.NULL.toString() is "null", so a JSON null and the literal string "null"
            // both end up as "".
            if (JSONObject.NULL.toString().equals(webViewResponseBody.textA)) {
                webViewResponseBody.textA = "";
            }
            webViewResponseBody.textB = jSONObject.optString(StringDecoder.decodeString(new byte[0], 185));
            if (JSONObject.NULL.toString().equals(webViewResponseBody.textB)) {
                webViewResponseBody.textB = "";
            }
            webViewResponseBody.textC = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 112));
            if (JSONObject.NULL.toString().equals(webViewResponseBody.textC)) {
                webViewResponseBody.textC = "";
            }
            webViewResponseBody.textD = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 220));
            if (JSONObject.NULL.toString().equals(webViewResponseBody.textD)) {
                webViewResponseBody.textD = "";
            }
        }
    }

    private static JSONObject toJson(WebViewResponseBody webViewResponseBody, JSONObject jSONObject) {
        // Creating an object here lets callers pass null and still get a result. A non-null
        // argument is filled in and returned, not copied.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewResponseBody.textA != null && !webViewResponseBody.textA.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 53), webViewResponseBody.textA);
        }
        if (webViewResponseBody.textB != null && !webViewResponseBody.textB.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 222), webViewResponseBody.textB);
        }
        if (webViewResponseBody.textC != null && !webViewResponseBody.textC.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 181), webViewResponseBody.textC);
        }
        // This is the same null-or-empty test as the three checks above, written in negated form.
        if (!(webViewResponseBody.textD == null || webViewResponseBody.textD.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 230), webViewResponseBody.textD);
        }
        return jSONObject;
    }
}
