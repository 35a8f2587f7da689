package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class InterstitialCardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.InterstitialCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdMatrixInfo.InterstitialCardInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Fresh nested instances are created on each parse and replace any existing ones.
        // optJSONObject then hands them the sub-object, which is null when the key is missing or
        // not an object.
        interstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        interstitialCardInfo.interactionInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 134)));
        interstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
        interstitialCardInfo.cycleAggregateInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 166)));
        // The fallback comes from new Boolean(String), which is true only for the text "true" in
        // any letter case. An absent key therefore takes that parsed default rather than plain
        // false.
        interstitialCardInfo.closeAfterClick = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 105), new Boolean(StringDecoder.decode(new byte[]{}, 145)).booleanValue());
    }

    private static JSONObject buildJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.toJson(json, StringDecoder.decode(new byte[]{}, 215), interstitialCardInfo.interactionInfo);
        JsonUtils.toJson(json, NativeStringDecoder.decodeString(new byte[]{}, 118), interstitialCardInfo.cycleAggregateInfo);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 128), interstitialCardInfo.closeAfterClick);
        return json;
    }
}
