/*
 * Reads and writes the type code and enabled flag of TachikomaInfo through a JSONObject. parseJson
 * and toJson cast the model and delegate to readFields and writeFields, which use optInt and
 * optBoolean and write each value only when it is non-zero or true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((TachikomaInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((TachikomaInfo) jsonModel, jSONObject);
    }

    private static void readFields(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        // A null object leaves type and enabled as they were.
        if (jSONObject == null) {
            return;
        }
        tachikomaInfo.type = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 160));
        // optBoolean gives false when the key is missing.
        tachikomaInfo.enabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 198));
    }

    private static JSONObject writeFields(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Omitted defaults read back unchanged: type 0 with enabled false yields an empty object,
        // which readFields turns back into 0 and false.
        if (tachikomaInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 94), tachikomaInfo.type);
        }
        if (tachikomaInfo.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 60), tachikomaInfo.enabled);
        }
        return jSONObject;
    }
}
