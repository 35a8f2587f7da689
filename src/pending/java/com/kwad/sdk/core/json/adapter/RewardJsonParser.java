package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.bridge.PageOpener.PageOpenData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link PageOpenData}; the JSON keys are kept encoded.
 */
public final class RewardJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseRewardOptions((PageOpenData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonRewardOptions((PageOpenData) model, json);
    }

    private static void parseRewardOptions(PageOpenData data, JSONObject json) {
        if (json == null) {
            return;
        }

        data.showPresenter = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 80));
    }

    private static JSONObject toJsonRewardOptions(PageOpenData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (data.showPresenter) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 35), data.showPresenter);
        }

        return json;
    }
}
