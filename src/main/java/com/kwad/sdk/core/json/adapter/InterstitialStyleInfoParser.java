package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.dailycount.InterstitialDailyCounter;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class InterstitialStyleInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((InterstitialDailyCounter) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((InterstitialDailyCounter) jsonModel, json);
    }

    private static void parseFields(InterstitialDailyCounter interstitialDailyCounter, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value yields 0 from optLong and optInt, the same value that
        // building treats as absent.
        interstitialDailyCounter.lastShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 208));
        interstitialDailyCounter.showCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 171));
    }

    private static JSONObject buildJson(InterstitialDailyCounter interstitialDailyCounter, JSONObject json) {
        // Without a target object a new one is created; otherwise keys are added to the caller's
        // object, which is also the return value.
        if (json == null) {
            json = new JSONObject();
        }
        if (interstitialDailyCounter.lastShowTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), interstitialDailyCounter.lastShowTime);
        }
        if (interstitialDailyCounter.showCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 24), interstitialDailyCounter.showCount);
        }
        return json;
    }
}
