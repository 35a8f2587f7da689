/*
 * Converts an ad style configuration model to and from a JSON object. parseJson and toJson only
 * cast the model and hand off to a private static reader or writer. The reader fills each field
 * through the org.json opt getters, so a missing key gives a default instead of an exception, and
 * it builds fresh nested H5 and native info objects that parse their own sub-objects. The writer
 * drops most fields when they hold zero or false, which the reader turns back into the same value.
 * Every JSON key comes from a decoder call rather than a literal.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AdStyleConfInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel type, so callers must pass an
        // AdStyleConfInfo here and in toJson.
        readStyleConfInfo((AdInfo.AdStyleConfInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeStyleConfInfo((AdInfo.AdStyleConfInfo)jsonModel, jSONObject);
    }

    /**
     * A null object returns at once, leaving the model's current field values in place rather than
     * resetting them.
     */
    private static void readStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback here is not zero but an integer parsed from a decoded string. new Integer
        // throws NumberFormatException if that text is not a decimal integer, and because
        // arguments are evaluated first, the parse runs on every read even when the key is
        // present.
        adStyleConfInfo.fullScreenSkipShowTime = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 240), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 87)).intValue());
        adStyleConfInfo.rewardSkipConfirmSwitch = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 60), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 84)).intValue());
        adStyleConfInfo.closeDelaySeconds = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 112));
        adStyleConfInfo.playableCloseSeconds = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 202));
        adStyleConfInfo.rewardVideoInteractSwitch = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 59));
        // A new instance replaces any earlier one before parsing, so after a read this field is
        // set even when the nested key is absent from the JSON.
        adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        adStyleConfInfo.adShowVideoH5Info.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 228)));
        adStyleConfInfo.adPushSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 187));
        adStyleConfInfo.adPushShowAfterTime = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 99));
        // Like the first two fields, the push interval falls back to a decoded integer rather than
        // zero.
        adStyleConfInfo.adPushIntervalTime = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 8), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 157)).intValue());
        adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
        adStyleConfInfo.nativeAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 222)));
        adStyleConfInfo.useNativeForOuterLiveAd = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 152));
        adStyleConfInfo.adPushDownloadJumpType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 73));
        adStyleConfInfo.actionBarType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 204));
        adStyleConfInfo.endCardType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 48));
        adStyleConfInfo.confirmCardType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 104));
        adStyleConfInfo.innerAdType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 21));
    }

    /**
     * Writes into the caller's object when one is given, so keys already there are kept or
     * overwritten; a null target gets a new object, and that object is returned.
     */
    private static JSONObject writeStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // These two are written even when zero because their read fallbacks are decoded defaults,
        // not zero, so leaving a zero out would not read back as zero.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 37), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 216), adStyleConfInfo.rewardSkipConfirmSwitch);
        // Zero is skipped because optLong returns 0 for a missing key. For example, 0 writes
        // nothing and reads back as 0, while 5 writes the key and reads back 5.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 78), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 208), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 127), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // Nested models go to JsonUtils.putModel without the null or zero check used for the
        // scalar fields.
        JsonUtils.putModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 159), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 161), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 9), adStyleConfInfo.adPushShowAfterTime);
        }
        // Written unconditionally, matching its non-zero decoded read fallback.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 127), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 1), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 13), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        // The remaining int type fields follow the zero-skip rule: 0 is left out and reads back as
        // 0 through optInt's default.
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 223), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 179), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 14), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 144), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 172), adStyleConfInfo.innerAdType);
        }
        return jSONObject;
    }
}
