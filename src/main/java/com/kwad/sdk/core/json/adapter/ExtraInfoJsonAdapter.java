/*
 * Converts an ExtraInfo model to and from JSON. parseFields fills two string fields and three long
 * fields from a source object, and buildJson writes back only the fields that are set. A null
 * source leaves the model untouched, and a null target is replaced by a new object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.common.model.ExtraInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class ExtraInfoJsonAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((ExtraInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((ExtraInfo) jsonModel, jSONObject);
    }

    /**
     * With a non-null source every field is assigned, so a key missing from the JSON resets that
     * field to "" or 0 instead of keeping its earlier value.
     */
    private static void parseFields(ExtraInfo extraInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        extraInfo.text = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(extraInfo.text)) {
            extraInfo.text = "";
        }
        // optLong reads numbers as long, so values beyond the int range are kept; a missing or
        // non-numeric value gives 0.
        extraInfo.primaryValue = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 113));
        extraInfo.secondaryValue = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 226));
        extraInfo.tertiaryValue = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 135));
        extraInfo.extraText = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 150));
        if (JSONObject.NULL.toString().equals(extraInfo.extraText)) {
            extraInfo.extraText = "";
        }
    }

    private static JSONObject buildJson(ExtraInfo extraInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        if (extraInfo.text != null && !extraInfo.text.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 54), extraInfo.text);
        }
        // Zero values are not written. For example, primaryValue 0 produces no key, and parsing
        // that output yields 0 again through optLong's default.
        if (extraInfo.primaryValue != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 83), extraInfo.primaryValue);
        }
        if (extraInfo.secondaryValue != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 175), extraInfo.secondaryValue);
        }
        if (extraInfo.tertiaryValue != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 139), extraInfo.tertiaryValue);
        }
        if (extraInfo.extraText != null && !extraInfo.extraText.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 103), extraInfo.extraText);
        }
        return jSONObject2;
    }
}
