package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.showcount.InterstitialShowCounter;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class InterstitialAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a model of another type is passed.
        parseFields((InterstitialShowCounter) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((InterstitialShowCounter) jsonModel, json);
    }

    private static void parseFields(InterstitialShowCounter interstitialShowCounter, JSONObject json) {
        if (json == null) {
            return;
        }
        interstitialShowCounter.lastShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 69));
        interstitialShowCounter.showCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 81));
    }

    private static JSONObject buildJson(InterstitialShowCounter interstitialShowCounter, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (interstitialShowCounter.lastShowTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), interstitialShowCounter.lastShowTime);
        }
        // A count of 0 is omitted; parsing restores it because optInt returns 0 for the missing
        // key.
        if (interstitialShowCounter.showCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 196), interstitialShowCounter.showCount);
        }
        return json;
    }
}
