/*
 * Copies the single count field of a CounterInfo from and to a JSONObject, reading a missing key
 * as 0 and writing nothing when the count is 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.CounterInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.codec.text.decoding.StringDecoder;

import org.json.JSONObject;

public final class CounterInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readCounterInfo((CounterInfo) jsonModel, jSONObject);
    }

    private static void readCounterInfo(CounterInfo counterInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value, matching the default the writer
        // omits.
        counterInfo.count = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 159));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeCounterInfo((CounterInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeCounterInfo(CounterInfo counterInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A count of 0 leaves the target object unchanged, so the returned object may be empty.
        if (counterInfo.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 233), counterInfo.count);
        }
        return jSONObject;
    }
}
