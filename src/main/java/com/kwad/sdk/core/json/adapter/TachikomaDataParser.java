/*
 * Serialises the single data string of TachikomaData through the JsonConverter pair. parseJson
 * copies it out with optString and turns a JSON null into an empty string. toJson puts it back
 * only when it is non-null and non-empty, and returns the supplied or a newly created object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class TachikomaDataParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseTachikomaData((TachikomaData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildTachikomaData((TachikomaData) jsonModel, jSONObject);
    }

    private static void parseTachikomaData(TachikomaData tachikomaData, JSONObject jSONObject) {
        // A null input is ignored, leaving data unchanged rather than cleared.
        if (jSONObject == null) {
            return;
        }
        tachikomaData.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, 0));
        // optString yields "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(tachikomaData.data)) {
            tachikomaData.data = "";
        }
    }

    private static JSONObject buildTachikomaData(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String data = tachikomaData.data;
        // Skipping an empty value avoids writing a key that parseTachikomaData would read back as
        // the same empty string anyway.
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 46), tachikomaData.data);
        }
        return jSONObject;
    }
}
