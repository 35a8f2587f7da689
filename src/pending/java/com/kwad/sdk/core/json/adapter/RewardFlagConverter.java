package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.bridge.BoolResultHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class RewardFlagConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readRewardFlag((BoolResultHandler.BoolResult) jsonModel, jSONObject);
    }

    private static void readRewardFlag(BoolResultHandler.BoolResult boolResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        boolResult.enabled = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 96));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeRewardFlag((BoolResultHandler.BoolResult) jsonModel, jSONObject);
    }

    private static JSONObject writeRewardFlag(BoolResultHandler.BoolResult boolResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (boolResult.enabled) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 240), boolResult.enabled);
        }
        return jSONObject;
    }
}
