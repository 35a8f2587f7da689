/*
 * Converts a RewardModel to and from a JSONObject, covering a long duration and an int count. The
 * JsonConverter overrides cast the JsonModel and delegate to private static helpers. Parsing is
 * skipped for null input, and writing creates a JSONObject when none is passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardModelJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        RewardModelJsonParser.parseJson((RewardModel) model, jSONObject);
    }

    /**
     * optLong and optInt return 0 for a missing or non-numeric key, so an absent duration or count
     * becomes 0 rather than causing an error.
     */
    private static void parseJson(RewardModel rewardModel, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        rewardModel.duration = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 205));
        rewardModel.count = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 213));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return RewardModelJsonParser.toJson((RewardModel) model, jSONObject);
    }

    /**
     * Each field is written only when non-zero. For example, duration 3000 and count 0 give an
     * object with a single key. The caller's object is modified and returned.
     */
    private static JSONObject toJson(RewardModel rewardModel, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (rewardModel.duration != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 207), rewardModel.duration);
        }
        if (rewardModel.count != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 136), rewardModel.count);
        }
        return jSONObject2;
    }
}
