/*
 * Converts the single int value of a TachikomaInfo model to and from a JSONObject, reading it with
 * optInt and writing it only when it is not 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires a TachikomaInfo; any other model type throws ClassCastException.
        readFields((TachikomaInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaInfo) jsonModel, json);
    }
    private static void readFields(TachikomaInfo tachikomaInfo, JSONObject json) {
        // A null object leaves value as it was.
        if (json == null) {
            return;
        }
        tachikomaInfo.value = json.optInt(StringDecoder.decodeString(new byte[]{}, 215));
    }
    private static JSONObject writeFields(TachikomaInfo tachikomaInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // For example, a value of 0 adds no key, and reading an object that lacks the key gives 0
        // back through optInt.
        if (tachikomaInfo.value != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 68), tachikomaInfo.value);
        }
        return json;
    }
}
