/*
 * Converts a TachikomaFlagConfig to and from a JSONObject through one boolean flag. The
 * JsonConverter overrides cast the JsonModel and delegate to private static helpers. Parsing does
 * nothing for null JSON, and writing creates a JSONObject when the caller passes none.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.config.TachikomaFlagConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaFlagConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        TachikomaFlagConfigJsonParser.parseJson((TachikomaFlagConfig) model, jSONObject);
    }

    /**
     * optBoolean sets the flag to false when the key is missing or cannot be read as a boolean.
     */
    private static void parseJson(TachikomaFlagConfig tachikomaFlagConfig, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        tachikomaFlagConfig.flag = jSONObject2.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 24));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return TachikomaFlagConfigJsonParser.toJson((TachikomaFlagConfig) model, jSONObject);
    }

    /**
     * The flag is written only when true, so a false flag produces no key. Reading that output
     * with optBoolean gives false again. The returned object is the caller's one, or a new one if
     * null.
     */
    private static JSONObject toJson(TachikomaFlagConfig tachikomaFlagConfig, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (tachikomaFlagConfig.flag) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 169), tachikomaFlagConfig.flag);
        }
        return jSONObject2;
    }
}
