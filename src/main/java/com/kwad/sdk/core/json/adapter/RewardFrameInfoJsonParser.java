/*
 * Converts a RewardFrameInfo's long time and int type to and from a JSONObject. The JsonConverter
 * methods cast the model and call stateless helpers, and a field equal to 0 is not written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class RewardFrameInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.components.ad.reward.frame.RewardFrameInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((com.kwad.components.ad.reward.frame.RewardFrameInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.components.ad.reward.frame.RewardFrameInfo rewardFrameInfo, JSONObject jsonObject) {
        // A null source returns without touching the model, so the earlier values of time and type
        // remain.
        if (jsonObject == null) {
            return;
        }
        // Missing or non-numeric keys give 0 through optLong and optInt.
        rewardFrameInfo.time = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 213));
        rewardFrameInfo.type = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 214));
    }

    private static JSONObject buildJson(com.kwad.components.ad.reward.frame.RewardFrameInfo rewardFrameInfo, JSONObject jsonObject) {
        // A supplied object is filled and returned; a null target gets a fresh JSONObject.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // 0 is treated as unset, so a time of exactly 0 is never written out.
        if (rewardFrameInfo.time != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 187), rewardFrameInfo.time);
        }
        if (rewardFrameInfo.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 76), rewardFrameInfo.type);
        }
        return jsonObject;
    }
}
