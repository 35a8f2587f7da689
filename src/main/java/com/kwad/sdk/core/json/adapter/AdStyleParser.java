/*
 * Converts an AdStyleInfo model to and from a JSONObject through the JsonConverter interface.
 * parseJson casts the model and copies two integer fields out of the object, and toJson casts the
 * model and writes those fields into a given or new object. Field keys come from decoder calls
 * made each time a field is read or written. Both directions cast without checking, so a model of
 * any other type raises ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.page.model.AdStyleInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdStyleParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdStyle((AdStyleInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildAdStyleJson((AdStyleInfo) jsonModel, jsonObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise optInt yields 0 for an absent or
     * non-numeric key, so a missing field is reset to 0 rather than keeping its earlier value.
     */
    private static void parseAdStyle(AdStyleInfo adStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adStyleInfo.adStyle = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 134));
        adStyleInfo.orientation = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 248));
    }

    private static JSONObject buildAdStyleJson(AdStyleInfo adStyleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero values are skipped, which mirrors the parse default: a field of 0 is left out of
        // the output.
        if (adStyleInfo.adStyle != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 13), adStyleInfo.adStyle);
        }
        if (adStyleInfo.orientation != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 180), adStyleInfo.orientation);
        }
        return jsonObject;
    }
}
