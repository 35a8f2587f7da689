/*
 * Converts a TachikomaIntConfig to and from a JSONObject through one int value. The JsonConverter
 * overrides cast the JsonModel and call private static helpers. Unlike the other converters, the
 * value has an explicit fallback on read and is always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.config.TachikomaIntConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaIntConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        TachikomaIntConfigJsonParser.parseJson((TachikomaIntConfig) model, jSONObject);
    }

    /**
     * The fallback is made by parsing a decoded string with new Integer, which happens before the
     * lookup on every call. A missing or non-numeric key then takes that fallback rather than 0.
     */
    private static void parseJson(TachikomaIntConfig tachikomaIntConfig, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        tachikomaIntConfig.intValue = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 132), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 254)).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return TachikomaIntConfigJsonParser.toJson((TachikomaIntConfig) model, jSONObject);
    }

    /**
     * The value is written with no zero check, so the key appears even when intValue is 0.
     * Otherwise a later read would take the explicit fallback instead of 0.
     */
    private static JSONObject toJson(TachikomaIntConfig tachikomaIntConfig, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 235), tachikomaIntConfig.intValue);
        return jSONObject2;
    }
}
