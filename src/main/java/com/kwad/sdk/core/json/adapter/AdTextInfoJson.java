/*
 * Converts an AdTextInfo model to and from a JSONObject, handling its two text fields. parseJson
 * and toJson cast the generic JsonModel to AdTextInfo and pass it to the static helpers. A model
 * of another type therefore fails with a ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.model.text.AdText.AdTextInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class AdTextInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdTextInfo((AdTextInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toAdTextInfoJson((AdTextInfo) jsonModel, json);
    }

    private static void parseAdTextInfo(AdTextInfo adTextInfo, JSONObject json) {
        // A null object leaves the model untouched rather than clearing its fields.
        if (json != null) {
            adTextInfo.mainText = json.optString(StringDecoder.decodeString(new byte[]{}, 116));
            // For a JSON null, optString yields the text form of JSONObject.NULL, so that text is
            // mapped back to an empty string. An absent key already gives an empty string.
            if (JSONObject.NULL.toString().equals(adTextInfo.mainText)) {
                adTextInfo.mainText = "";
            }
            adTextInfo.extraText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 157));
            if (JSONObject.NULL.toString().equals(adTextInfo.extraText)) {
                adTextInfo.extraText = "";
            }
        }
    }

    private static JSONObject toAdTextInfoJson(AdTextInfo adTextInfo, JSONObject json) {
        // The caller's object is filled in place and returned, or a new one is made when null is
        // passed.
        JSONObject result = json == null ? new JSONObject() : json;
        // Null and empty strings are left out, so an empty field written here reads back as an
        // empty string.
        if (adTextInfo.mainText != null && !adTextInfo.mainText.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 86), adTextInfo.mainText);
        }
        if (adTextInfo.extraText != null && !adTextInfo.extraText.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 2), adTextInfo.extraText);
        }
        return result;
    }
}
