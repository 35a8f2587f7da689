/*
 * Converts a TachikomaBridgeHandler.TachikomaResult, made of a status, an error code and an error
 * message, to and from a JSONObject. parseJson and toJson cast the model and delegate to
 * readFields and writeFields. Reading falls back to 0 or an empty string for missing keys, and
 * writing leaves out any value equal to that fallback, so a result with only a status set produces
 * a single key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.bridge.TachikomaBridgeHandler.TachikomaResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((TachikomaResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((TachikomaResult) jsonModel, jSONObject);
    }

    private static void readFields(TachikomaResult tachikomaResult, JSONObject jSONObject) {
        // A null object leaves all three fields unchanged.
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when status or errorCode is missing or not numeric.
        tachikomaResult.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 84));
        tachikomaResult.errorCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130));
        tachikomaResult.errorMsg = jSONObject.optString(StringDecoder.decode(new byte[]{}, 72));
        // optString returns the text "null" for a JSON null, so that case is mapped to an empty
        // message, the same as a missing key.
        if (JSONObject.NULL.toString().equals(tachikomaResult.errorMsg)) {
            tachikomaResult.errorMsg = "";
        }
    }

    private static JSONObject writeFields(TachikomaResult tachikomaResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (tachikomaResult.status != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 13), tachikomaResult.status);
        }
        if (tachikomaResult.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 89), tachikomaResult.errorCode);
        }
        String str = tachikomaResult.errorMsg;
        // A null or empty message is not written and reads back as "", so a null errorMsg turns
        // into "" after a round trip.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 75), tachikomaResult.errorMsg);
        }
        return jSONObject;
    }
}
