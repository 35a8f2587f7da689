/*
 * Maps the three icon URL strings of a cycle aggregate model between a JSONObject and the model.
 * parseJson fills each field with optString and turns both a missing key and the JSON null text
 * into an empty string. toJson writes a field only when it is non-null and non-empty, so an empty
 * field leaves no key behind.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class CycleAggregateInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires an AdMatrixInfo.CycleAggregateInfo; any other model type throws
        // ClassCastException.
        readFields((AdMatrixInfo.CycleAggregateInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.CycleAggregateInfo) jsonModel, json);
    }
    private static void readFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        // A null object leaves all three URLs as they were instead of clearing them.
        if (json == null) {
            return;
        }
        // A missing key makes optString return an empty string.
        cycleAggregateInfo.cutIconUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 92));
        // optString reads a JSON null back as the text "null", and this check replaces it with an
        // empty string. A literal string "null" in the data is cleared in the same way.
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.cutIconUrl)) {
            cycleAggregateInfo.cutIconUrl = "";
        }
        cycleAggregateInfo.refreshIconUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.refreshIconUrl)) {
            cycleAggregateInfo.refreshIconUrl = "";
        }
        cycleAggregateInfo.convertIconUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 157));
        if (JSONObject.NULL.toString().equals(cycleAggregateInfo.convertIconUrl)) {
            cycleAggregateInfo.convertIconUrl = "";
        }
    }
    private static JSONObject writeFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        if (json == null) {
            // A fresh object stands in for a null target, so the method never returns null.
            json = new JSONObject();
        }
        // For example, a cutIconUrl of "" writes nothing, and a later read of the result gives ""
        // again.
        if (cycleAggregateInfo.cutIconUrl != null && !cycleAggregateInfo.cutIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 34), cycleAggregateInfo.cutIconUrl);
        }
        if (cycleAggregateInfo.refreshIconUrl != null && !cycleAggregateInfo.refreshIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 209), cycleAggregateInfo.refreshIconUrl);
        }
        if (cycleAggregateInfo.convertIconUrl != null && !cycleAggregateInfo.convertIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 134), cycleAggregateInfo.convertIconUrl);
        }
        return json;
    }
}
