/*
 * Converts an AdMatrixInfo.ShakeInfo, made of two strings, an acceleration int, a click-disabled
 * flag and a component index, to and from a JSONObject. The parse helper reads every field with
 * the opt* defaults, and the write helper leaves out each field still at that default, so a round
 * trip keeps defaults as defaults. A null object on parse leaves the model untouched; a null
 * object on write makes a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of an {@link AdMatrixInfo.ShakeInfo}; the JSON keys are kept encoded.
 */
public final class ShakeInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseShakeInfo((AdMatrixInfo.ShakeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonShakeInfo((AdMatrixInfo.ShakeInfo) model, json);
    }

    private static void parseShakeInfo(AdMatrixInfo.ShakeInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // A missing title becomes an empty string, and the text "null" is cleared the same way;
        // subtitle follows the same rule.
        info.title = json.optString(StringDecoder.decodeString(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }

        info.subtitle = json.optString(StringDecoder.decodeString(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(info.subtitle)) {
            info.subtitle = "";
        }

        // Missing numbers read as 0 and a missing flag as false.
        info.acceleration = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
        info.clickDisabled = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 57));
        info.componentIndex = json.optInt(StringDecoder.decodeString(new byte[]{}, 171));
    }

    private static JSONObject toJsonShakeInfo(AdMatrixInfo.ShakeInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (info.title != null && !info.title.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 47), info.title);
        }

        if (info.subtitle != null && !info.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 147), info.subtitle);
        }

        if (info.acceleration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 103), info.acceleration);
        }

        // false is never written; a reader falls back to false anyway.
        if (info.clickDisabled) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 193), info.clickDisabled);
        }

        // An index of 0 is left out, so in the output it cannot be told apart from an absent
        // index.
        if (info.componentIndex != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 68), info.componentIndex);
        }

        return json;
    }
}
