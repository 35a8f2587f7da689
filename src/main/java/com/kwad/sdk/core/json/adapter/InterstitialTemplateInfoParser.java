package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.showcount.InterstitialDualCounter;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class InterstitialTemplateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((InterstitialDualCounter) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((InterstitialDualCounter) jsonModel, json);
    }

    private static void parseFields(InterstitialDualCounter interstitialDualCounter, JSONObject json) {
        if (json == null) {
            return;
        }
        interstitialDualCounter.lastShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 218));
        // Each count is read on its own. An object holding only the primary count sets
        // secondaryCount to 0, even if it was nonzero before this call.
        interstitialDualCounter.primaryCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 159));
        interstitialDualCounter.secondaryCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 239));
    }

    private static JSONObject buildJson(InterstitialDualCounter interstitialDualCounter, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (interstitialDualCounter.lastShowTime != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 130), interstitialDualCounter.lastShowTime);
        }
        if (interstitialDualCounter.primaryCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 248), interstitialDualCounter.primaryCount);
        }
        // A secondary count of 0 is left out. For example, primary 3 and secondary 0 yield one
        // count key, plus the time key if lastShowTime is nonzero.
        if (interstitialDualCounter.secondaryCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 122), interstitialDualCounter.secondaryCount);
        }
        return json;
    }
}
