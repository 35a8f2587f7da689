/*
 * Reads and writes the single int version field of a TachikomaConfigInfo, using the same
 * parse-and-build pattern as the other adapters.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaConfigInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaConfigInfoJsonAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TachikomaConfigInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaConfigInfo) jsonModel, jSONObject);
    }

    /**
     * A null source returns early; otherwise a missing or non-numeric key sets version to 0
     * through optInt.
     */
    private static void parseFields(TachikomaConfigInfo tachikomaConfigInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaConfigInfo.version = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 11));
    }

    private static JSONObject buildJson(TachikomaConfigInfo tachikomaConfigInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Only a nonzero version is written, so a later reader sees 0 and an absent key the same
        // way.
        if (tachikomaConfigInfo.version != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 122), tachikomaConfigInfo.version);
        }
        return jSONObject2;
    }
}
