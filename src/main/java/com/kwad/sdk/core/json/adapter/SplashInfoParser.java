/*
 * Converts the splash settings of an AdInfo (AdInfo.AdSplashInfo) to and from a JSONObject.
 * parseJson reads ints, strings, a boolean, a double and a nested CutRuleInfo, and some ints get
 * explicit fallbacks when their key is absent. toJson writes the fields back. Fields that have no
 * such fallback are skipped at their default. Fields that have one are always written, so values
 * survive a parse-write-parse round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import encoded.strings.runtime.text.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no state. Both entry points cast the model to AdInfo.AdSplashInfo, so any other JsonModel
 * throws ClassCastException.
 */
public final class SplashInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.AdSplashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdSplashInfo) jsonModel, json);
    }

    /**
     * A null object leaves the model unchanged, including its existing cutRuleInfo.
     */
    private static void parseFields(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback for an absent key is built by parsing a decoded string with new Integer,
        // which throws NumberFormatException if that text is not a whole number. Mute, both
        // display durations and splashShowClickButtonSwitch follow the same pattern.
        adSplashInfo.logoPosition = json.optInt(StringDecoder.decode(new byte[]{}, 143), new Integer(StringDecoder.decode(new byte[]{}, 231)).intValue());
        adSplashInfo.mute = json.optInt(StringDecoder.decode(new byte[]{}, 27), new Integer(StringDecoder.decode(new byte[]{}, 235)).intValue());
        adSplashInfo.skipType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 112));
        adSplashInfo.skipTips = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 200));
        // optString yields the text "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(adSplashInfo.skipTips)) {
            // Blanking it means toJson, which skips empty strings, leaves the key out instead of
            // writing the text "null".
            adSplashInfo.skipTips = "";
        }
        adSplashInfo.speakerMuteIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 186));
        // Same null handling as skipTips. A missing key already gives an empty string from
        // optString.
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        adSplashInfo.speakerIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        adSplashInfo.imageDisplaySecond = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 64), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 89)).intValue());
        adSplashInfo.videoDisplaySecond = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 194), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 132)).intValue());
        adSplashInfo.countdownShow = json.optInt(StringDecoder.decode(new byte[]{}, 74));
        adSplashInfo.fullScreenClickSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 85));
        adSplashInfo.skipButtonPosition = json.optInt(StringDecoder.decode(new byte[]{}, 227));
        adSplashInfo.splashShowClickButtonSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 46), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 55)).intValue());
        adSplashInfo.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, 47));
        adSplashInfo.impressionStatisticalChangeSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 168));
        // optDouble returns NaN for a missing or non-numeric key. NaN compares unequal to 0.0, so
        // toJson writes it rather than skipping it.
        adSplashInfo.impressionLimitSize = json.optDouble(StringDecoder.decode(new byte[]{}, 76));
        // Every parse replaces cutRuleInfo with a fresh instance. It then receives whatever
        // optJSONObject returns, which is null when the key is missing or not an object.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        adSplashInfo.cutRuleInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 164)));
    }

    /**
     * Writes into the given object, or a new one when it is null, and returns it.
     */
    private static JSONObject toJson(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // logoPosition, mute, both display durations and splashShowClickButtonSwitch are written
        // even when 0. They have explicit fallbacks on parse, so leaving out a 0 would make a
        // round trip read back the fallback instead.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 76), adSplashInfo.logoPosition);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 154), adSplashInfo.mute);
        // This and the other plain ints are written only when non-zero, matching the 0 that optInt
        // gives for a missing key. For example, a skipType of 0 is omitted and parses back as 0.
        if (adSplashInfo.skipType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 202), adSplashInfo.skipType);
        }
        String skipTips = adSplashInfo.skipTips;
        // Strings are written only when non-null and non-empty. parseFields turns both a missing
        // key and a JSON null into an empty string, so such a value round-trips as empty.
        if (skipTips != null && !skipTips.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 246), adSplashInfo.skipTips);
        }
        String speakerMuteIconUrl = adSplashInfo.speakerMuteIconUrl;
        if (speakerMuteIconUrl != null && !speakerMuteIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 38), adSplashInfo.speakerMuteIconUrl);
        }
        String speakerIconUrl = adSplashInfo.speakerIconUrl;
        if (speakerIconUrl != null && !speakerIconUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 88), adSplashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 29), adSplashInfo.imageDisplaySecond);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 141), adSplashInfo.videoDisplaySecond);
        if (adSplashInfo.countdownShow != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 157), adSplashInfo.countdownShow);
        }
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), adSplashInfo.fullScreenClickSwitch);
        }
        if (adSplashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100), adSplashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), adSplashInfo.splashShowClickButtonSwitch);
        if (adSplashInfo.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 49), adSplashInfo.skipSecond);
        }
        // Written only when true, because a missing key parses back as false.
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 77), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        if (adSplashInfo.impressionLimitSize != 0.0d) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 231), adSplashInfo.impressionLimitSize);
        }
        // Whatever cutRuleInfo holds is passed on every call, including null on a model that
        // parseFields has never filled.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 105), adSplashInfo.cutRuleInfo);
        return json;
    }
}
