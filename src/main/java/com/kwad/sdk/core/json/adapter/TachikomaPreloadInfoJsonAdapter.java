/*
 * Converts the count field of a TachikomaPreloadInfo to and from JSON, with a fallback value for a
 * missing count when parsing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPreloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaPreloadInfoJsonAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TachikomaPreloadInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaPreloadInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TachikomaPreloadInfo tachikomaPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing or not numeric, optInt returns the fallback, which the Integer
        // constructor parses from decoded text. That constructor throws NumberFormatException if
        // the text is not a decimal integer, and it runs on every call, even when the key is
        // present.
        tachikomaPreloadInfo.count = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 137), new Integer(StringDecoder.decodeString(new byte[]{}, 111)).intValue());
    }

    private static JSONObject buildJson(TachikomaPreloadInfo tachikomaPreloadInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Unlike the other adapters, count is written unconditionally, so a count of 0 still
        // produces a key.
        JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 110), tachikomaPreloadInfo.count);
        return jSONObject2;
    }
}
