/*
 * Reads and writes an ad's reward-video settings: two timing ints, a landing-page int, two boolean
 * switches and a nested callback-strategy model. The JsonConverter entry points cast the model and
 * delegate to static methods. The reader uses opt getters so absent keys yield defaults, and
 * builds a fresh nested model that parses its own sub-object. The writer drops the landing-page
 * int when zero and each switch when false, while the two timing values and the nested model are
 * written unconditionally.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdRewardInfoJsonParser implements JsonConverter {
    private static void readRewardInfo(AdInfo.AdRewardInfo adRewardInfo, JSONObject json) {
        // A null object leaves the model untouched, including its existing callback-strategy
        // model.
        if (json == null) {
            return;
        }
        // For both timing fields the fallback, used when the key is missing or not numeric, is
        // obtained by parsing a decoded string with new Integer.
        adRewardInfo.skipShowTime = json.optInt(NativeStringDecoder.decodeString(new byte[0], 51), new Integer(NativeStringDecoder.decodeString(new byte[0], 69)).intValue());
        adRewardInfo.rewardTime = json.optInt(StringDecoder.decodeString(new byte[0], 60), new Integer(StringDecoder.decodeString(new byte[0], 129)).intValue());
        adRewardInfo.showLandingPage = json.optInt(StringDecoder.decodeString(new byte[0], 77));
        // optBoolean yields false for a missing key, the same value the writer leaves out.
        adRewardInfo.rewardVideoEndCardSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 163));
        adRewardInfo.recommendAggregateSwitch = json.optBoolean(StringDecoder.decodeString(new byte[0], 153));
        // A fresh callback model is built each parse; its parseJson receives null when the nested
        // object is absent.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 148)));
    }

    private static JSONObject writeRewardInfo(AdInfo.AdRewardInfo adRewardInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Both timing values are written with no zero check, unlike showLandingPage below.
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 55), adRewardInfo.skipShowTime);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 63), adRewardInfo.rewardTime);
        // Example: showLandingPage 0 writes no key, and optInt on a missing key reads it back as
        // 0.
        if (adRewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 42), adRewardInfo.showLandingPage);
        }
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 216), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 73), adRewardInfo.recommendAggregateSwitch);
        }
        JsonUtils.putModel(result, StringDecoder.decodeString(new byte[0], 118), adRewardInfo.callBackStrategyInfo);
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readRewardInfo((AdInfo.AdRewardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeRewardInfo((AdInfo.AdRewardInfo) jsonModel, json);
    }
}
