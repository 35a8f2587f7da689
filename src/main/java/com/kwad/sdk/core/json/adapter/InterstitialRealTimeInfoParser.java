package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class InterstitialRealTimeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((InterstitialRealTimeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((InterstitialRealTimeInfo) jsonModel, json);
    }

    private static void parseFields(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong yields 0 for a missing or non-numeric value, the same value building treats as
        // unset.
        interstitialRealTimeInfo.renderType = json.optLong(StringDecoder.decode(new byte[]{}, 152));
        interstitialRealTimeInfo.monitorIndex = json.optLong(StringDecoder.decode(new byte[]{}, 8));
        interstitialRealTimeInfo.materialUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 236));
        // Text equal to the string form of JSONObject.NULL, "null", is replaced by an empty
        // string. For example, a stored value "null" parses to "".
        if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl)) {
            interstitialRealTimeInfo.materialUrl = "";
        }
    }

    private static JSONObject buildJson(InterstitialRealTimeInfo interstitialRealTimeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (interstitialRealTimeInfo.renderType != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 133), interstitialRealTimeInfo.renderType);
        }
        if (interstitialRealTimeInfo.monitorIndex != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 132), interstitialRealTimeInfo.monitorIndex);
        }
        // The null check comes first so equals is never called on a null URL. Together with the
        // parsing step, an empty or "null" URL produces no key.
        if (interstitialRealTimeInfo.materialUrl != null && !interstitialRealTimeInfo.materialUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 123), interstitialRealTimeInfo.materialUrl);
        }
        return json;
    }
}
