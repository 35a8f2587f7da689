/*
 * Carries a JsData string payload to and from a JSONObject under a key made at runtime by decoder
 * calls. parseJson always stores a non-null string. toJson writes the payload only when it has
 * text, filling the given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsDataHandler.JsData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class JsDataSerializer implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        JsData obj = (JsData) jsonModel;
        if (json != null) {
            // A missing key gives an empty string through optString, and a non-string value is
            // stored as its text form.
            obj.data = json.optString(StringDecoder.decode(new byte[]{}, 24));
            // optString gives the text "null" for a JSON null; store an empty string instead
            if (JSONObject.NULL.toString().equals(obj.data)) {
                obj.data = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        JsData obj = (JsData) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty payloads are both omitted, matching the empty string that parseJson
        // stores for a missing key.
        if (!(obj.data == null || obj.data.equals(""))) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 31), obj.data);
        }
        return json;
    }
}
