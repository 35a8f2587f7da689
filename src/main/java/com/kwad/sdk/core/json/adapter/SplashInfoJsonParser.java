/*
 * Serializes an AdMatrixInfo.SplashInfo whose only handled content is a nested AdInteractionInfo,
 * which parses and serializes itself. readFields and writeFields, reached through parseJson and
 * toJson, only forward the nested object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh AdInteractionInfo replaces any earlier one before parsing, so values from a
        // previous parse are not carried over.
        splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        // optJSONObject returns null when the key is missing or its value is not an object, and
        // that null is passed straight to the nested parseJson.
        splashInfo.interactionInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 179)));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the scalar fields in the other converters, the nested model goes to putJsonModel
        // with no null or empty check.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 103), splashInfo.interactionInfo);
        return jSONObject;
    }
}
