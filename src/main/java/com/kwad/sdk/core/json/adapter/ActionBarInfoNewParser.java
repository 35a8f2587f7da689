/*
 * Reads and writes the two fields of an AdMatrixInfo.ActionBarInfoNew to and from a JSONObject,
 * behind the generic JsonConverter interface. The public overrides cast the JsonModel and delegate
 * to private static helpers. Parsing fills the model from optional keys, and serialising writes
 * only the fields that are non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.internal.runtime.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class ActionBarInfoNewParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Throws ClassCastException if handed any other JsonModel type.
        parseJson((AdMatrixInfo.ActionBarInfoNew) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.ActionBarInfoNew) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        // A null object leaves every field unchanged.
        if (jsonObject == null) return;
        
        // optLong yields 0 when the key is absent or not numeric, so missing data reads as zero.
        actionBarInfoNew.maxTimeOut = jsonObject.optLong(StringDecoder.decodeString(new byte[]{}, 34));
        
        actionBarInfoNew.cardType = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 102));
    }

    private static JSONObject toJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null target gets a fresh object, so the caller always receives a non-null result.
            jsonObject = new JSONObject();
        }
        // only non-default values are written
        if (actionBarInfoNew.maxTimeOut != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 181), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 97), actionBarInfoNew.cardType);
        }
        return jsonObject;
    }
}
