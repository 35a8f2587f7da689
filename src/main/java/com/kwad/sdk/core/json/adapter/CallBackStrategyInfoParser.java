/*
 * Serialises an AdInfo.CallBackStrategyInfo, which holds two millisecond ints and two boolean
 * switches, through readFields and writeFields. The two ints are read with defaults parsed from
 * decoded strings, and writeFields always writes them. The switches default to false and are
 * written only when true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo.CallBackStrategyInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class CallBackStrategyInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        // Throws ClassCastException if obj is not a CallBackStrategyInfo.
        readFields((CallBackStrategyInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((CallBackStrategyInfo) obj, jSONObject);
    }

    private static void readFields(CallBackStrategyInfo obj, JSONObject jSONObject) {
        CallBackStrategyInfo callBackStrategyInfo = (CallBackStrategyInfo) obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object leaves all four fields unchanged.
        if (jSONObject2 != null) {
            // When the key is absent or not numeric, optInt falls back to the second argument,
            // which new Integer parses from a decoded string. That parse runs on every read, even
            // when the key is present, and throws NumberFormatException if the text is not a
            // decimal integer.
            callBackStrategyInfo.impressionCheckMs = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 189),
                    new Integer(StringDecoder.decodeString(new byte[]{}, 163)).intValue());
            callBackStrategyInfo.callBackAdvanceMs = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 34),
                    new Integer(StringDecoder.decodeString(new byte[]{}, 255)).intValue());
            callBackStrategyInfo.serverCheckSwitch = jSONObject2.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 46));
            callBackStrategyInfo.rewardAdvanceSwitch = jSONObject2.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 175));
        }
    }

    private static JSONObject writeFields(CallBackStrategyInfo obj, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Written even when 0, so a stored 0 comes back as 0 instead of being dropped and replaced
        // by the parsed default on the next read.
        JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 97),
                ((CallBackStrategyInfo) obj).impressionCheckMs);
        JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 250),
                ((CallBackStrategyInfo) obj).callBackAdvanceMs);
        // The switches rely on optBoolean's false default, so only true needs writing.
        if (((CallBackStrategyInfo) obj).serverCheckSwitch) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 43),
                    ((CallBackStrategyInfo) obj).serverCheckSwitch);
        }
        if (((CallBackStrategyInfo) obj).rewardAdvanceSwitch) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 32),
                    ((CallBackStrategyInfo) obj).rewardAdvanceSwitch);
        }
        return jSONObject2;
    }
}
