/*
 * Copies the four fields of a TachikomaResultInfo (abi, errorCode, errorReason, errorType) between
 * the model and a JSONObject, in both directions. parseJson reads each key with the org.json opt
 * getters, so a missing or mistyped key becomes "" or 0 instead of throwing. toJson writes a field
 * only when it differs from that same empty value. Every key name is produced by StringDecoder or
 * NativeStringDecoder at the moment of the call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaResultInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcipher.runtime.codec.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaResultJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast runs before the null check, so a model of another class throws
        // ClassCastException even when json is null.
        TachikomaResultInfo tachikomaResultInfo = (TachikomaResultInfo) jsonModel;
        if (json == null) {
            return;
        }

        tachikomaResultInfo.abi = json.optString(StringDecoder.decode(new byte[]{},168));
        // optString returns the text "null" for a JSON null value, and also for a real "null"
        // string, so both end up as "", the same result a missing key gives.
        if (JSONObject.NULL.toString().equals(tachikomaResultInfo.abi)) {
            tachikomaResultInfo.abi = "";
        }
        // optInt gives 0 when the key is absent or its value is not a number.
        tachikomaResultInfo.errorCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{},244));
        tachikomaResultInfo.errorReason = json.optString(NativeStringDecoder.decodeString(new byte[]{},82));
        if (JSONObject.NULL.toString().equals(tachikomaResultInfo.errorReason)) {
            tachikomaResultInfo.errorReason = "";
        }
        tachikomaResultInfo.errorType = json.optInt(NativeStringDecoder.decodeString(new byte[]{},96));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        TachikomaResultInfo tachikomaResultInfo = (TachikomaResultInfo) jsonModel;
        // With no target object, a new one is created; otherwise the caller's object is filled in
        // and returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (tachikomaResultInfo.abi != null && !tachikomaResultInfo.abi.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},128), tachikomaResultInfo.abi);
        }
        // A zero errorCode or errorType is left out, just as a null or empty string is.
        if (tachikomaResultInfo.errorCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},116), tachikomaResultInfo.errorCode);
        }
        if (tachikomaResultInfo.errorReason != null && !tachikomaResultInfo.errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},239), tachikomaResultInfo.errorReason);
        }
        if (tachikomaResultInfo.errorType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},142), tachikomaResultInfo.errorType);
        }
        return json;
    }
}
