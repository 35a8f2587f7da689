/*
 * Converts the single integer field of AppExtraHandler.AppExtraData to and from a JSONObject.
 * parseJson and toJson only cast the model and delegate to the private static reader and writer.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.bridge.AppExtraHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AppExtraParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((AppExtraHandler.AppExtraData) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((AppExtraHandler.AppExtraData) jsonModel, jsonObject);
    }

    private static void readFields(AppExtraHandler.AppExtraData data, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, so an absent value and a written
        // zero read back the same.
        data.extraValue = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 180));
    }

    private static JSONObject writeFields(AppExtraHandler.AppExtraData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is left out, matching the 0 that optInt returns for a missing key.
        if (data.extraValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 224), data.extraValue);
        }
        return json;
    }
}
