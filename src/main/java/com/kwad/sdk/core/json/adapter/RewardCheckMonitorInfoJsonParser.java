/*
 * Converts a RewardCheckMonitorInfo with seven numeric fields to and from a JSONObject. The
 * JsonConverter methods cast the generic model and delegate to stateless helpers. Reading sets
 * every field from its key and falls back to 0. Writing emits a field only when it is non-zero, so
 * a field that is 0 produces no key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class RewardCheckMonitorInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((RewardCheckMonitorInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((RewardCheckMonitorInfo) jsonModel, jsonObject);
    }

    /**
     * A null object returns early and leaves every field as it was, while a present object
     * overwrites all seven fields, with 0 for any missing or non-numeric key.
     */
    private static void parseFields(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt truncates a non-integer number, so 3.9 becomes 3, and it also converts a numeric
        // string such as "5".
        rewardCheckMonitorInfo.checkType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 129));
        rewardCheckMonitorInfo.requestStatus = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
        rewardCheckMonitorInfo.code = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 219));
        // creativeId, dataLoadInterval and posId are read with optLong, so values beyond the int
        // range are kept.
        rewardCheckMonitorInfo.creativeId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 52));
        rewardCheckMonitorInfo.dataLoadInterval = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 66));
        rewardCheckMonitorInfo.posId = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 195));
        rewardCheckMonitorInfo.enviType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 70));
    }

    private static JSONObject buildJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject jsonObject) {
        // With no target a new object is built; otherwise keys are added to the caller's object,
        // which is also the value returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (rewardCheckMonitorInfo.checkType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 40), rewardCheckMonitorInfo.checkType);
        }
        if (rewardCheckMonitorInfo.requestStatus != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 175), rewardCheckMonitorInfo.requestStatus);
        }
        if (rewardCheckMonitorInfo.code != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 151), rewardCheckMonitorInfo.code);
        }
        if (rewardCheckMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 42), rewardCheckMonitorInfo.creativeId);
        }
        if (rewardCheckMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 21), rewardCheckMonitorInfo.dataLoadInterval);
        }
        if (rewardCheckMonitorInfo.posId != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 15), rewardCheckMonitorInfo.posId);
        }
        if (rewardCheckMonitorInfo.enviType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 233), rewardCheckMonitorInfo.enviType);
        }
        return jsonObject;
    }
}
