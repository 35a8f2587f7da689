/*
 * Serializes a WebViewCommercialMsg both ways: five string fields, two nested JSONObject fields
 * and one double. parseJson reads every field and turns the text "null" into "" for strings.
 * toJson writes strings only when non-empty and the rate only when non-zero, and it writes the two
 * nested objects without any check. Both public methods cast the model first, so only
 * WebViewCommercialMsg instances can be passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class WebViewCommercialMsgJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((WebViewCommercialMsg) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((WebViewCommercialMsg) model, jsonObject);
    }

    /**
     * Returns at once on a null object, leaving all fields unchanged.
     */
    private static void fillFromJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // a JSON null comes back as the text "null"; such strings are stored as empty
        webViewCommercialMsg.category = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 229));
        // This also clears a real string value "null", since that text can't be told apart from a
        // JSON null here.
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
            webViewCommercialMsg.category = "";
        }
        webViewCommercialMsg.tag = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
            webViewCommercialMsg.tag = "";
        }
        webViewCommercialMsg.primaryKey = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 126));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
            webViewCommercialMsg.primaryKey = "";
        }
        // optJSONObject gives null when the key is missing or holds something other than an
        // object, so msg and extraParam can be null after parsing.
        webViewCommercialMsg.msg = jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 16));
        webViewCommercialMsg.extraParam = jsonObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 195));
        webViewCommercialMsg.eventId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
            webViewCommercialMsg.eventId = "";
        }
        // optDouble yields NaN for a missing or non-numeric key, not 0.
        webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decodeString(new byte[]{}, 77));
        webViewCommercialMsg.suffixRatio = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
            webViewCommercialMsg.suffixRatio = "";
        }
    }

    /**
     * Writes into the caller's object when given one and returns that same instance; otherwise it
     * starts from a new object.
     */
    private static JSONObject toJsonObject(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewCommercialMsg.category != null && !webViewCommercialMsg.category.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 194), webViewCommercialMsg.category);
        }
        if (webViewCommercialMsg.tag != null && !webViewCommercialMsg.tag.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 14), webViewCommercialMsg.tag);
        }
        if (webViewCommercialMsg.primaryKey != null && !webViewCommercialMsg.primaryKey.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 136), webViewCommercialMsg.primaryKey);
        }
            // Unlike the string fields, msg and extraParam are handed to JsonUtils.putValue with
            // no null or empty test, so how a null is treated is up to that helper.
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 4), webViewCommercialMsg.msg);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 252), webViewCommercialMsg.extraParam);
        if (webViewCommercialMsg.eventId != null && !webViewCommercialMsg.eventId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 251), webViewCommercialMsg.eventId);
        }
        // For example, a rate of 0.5 is written, while 0 is omitted.
        if (webViewCommercialMsg.rate != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 240), webViewCommercialMsg.rate);
        }
        if (webViewCommercialMsg.suffixRatio != null && !webViewCommercialMsg.suffixRatio.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 118), webViewCommercialMsg.suffixRatio);
        }

        return jsonObject;
    }
}
