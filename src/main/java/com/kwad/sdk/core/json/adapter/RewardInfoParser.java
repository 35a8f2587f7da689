/*
 * Converts the reward type and reward value of a RewardInfo model to and from JSON for the
 * JsonConverter interface.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class RewardInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseRewardInfo((RewardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildRewardInfoJson((RewardInfo) jsonModel, jsonObject);
    }

    private static void parseRewardInfo(RewardInfo rewardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback for an absent type key is the integer that a decoder result parses to
        // through the Integer(String) constructor, so it is not necessarily 0. The value key falls
        // back to optInt's 0.
        rewardInfo.rewardType = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 195), new Integer(StringDecoder.decrypt(new byte[]{}, 1)).intValue());
        rewardInfo.rewardValue = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 14));
    }

    private static JSONObject buildRewardInfoJson(RewardInfo rewardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // rewardType is written unconditionally, even when it is 0. rewardValue, whose read
        // default is 0, is written only when it is non-zero.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 155), rewardInfo.rewardType);
        if (rewardInfo.rewardValue != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 68), rewardInfo.rewardValue);
        }
        return jsonObject;
    }
}
