/*
 * Maps a RewardTimeInfo, a long time plus an int type, between the model and a JSONObject. The two
 * JsonConverter methods cast the model and delegate to stateless helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class RewardTimeInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.components.ad.reward.timing.RewardTimeInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((com.kwad.components.ad.reward.timing.RewardTimeInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.components.ad.reward.timing.RewardTimeInfo rewardTimeInfo, JSONObject jsonObject) {
        // Without a source object the model is left as it was.
        if (jsonObject == null) {
            return;
        }
        rewardTimeInfo.time = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 213));
        // optInt returns 0 when the key is absent, so a missing type reads the same as an explicit
        // 0.
        rewardTimeInfo.type = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1));
    }

    private static JSONObject buildJson(com.kwad.components.ad.reward.timing.RewardTimeInfo rewardTimeInfo, JSONObject jsonObject) {
        // Keys are merged into a supplied object and that same instance is returned; null means a
        // new object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (rewardTimeInfo.time != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 10), rewardTimeInfo.time);
        }
        // Zero values are omitted, since they match the parse default.
        if (rewardTimeInfo.type != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 86), rewardTimeInfo.type);
        }
        return jsonObject;
    }
}
