/*
 * Converts an ad's conversion settings between an AdInfo.AdConversionInfo model and a JSONObject,
 * behind the JsonConverter interface whose two methods cast the model and hand it to a private
 * reader or writer. Reading fills the model's conversion fields from the object. Absent or
 * JSON-null strings become empty strings, other missing values fall back to zero, false or a
 * decoded default, and the deeplink list and the two nested models are rebuilt. Writing omits
 * empty strings, zero numbers and false flags, but always emits the list, the nested models and
 * most timing values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.internal.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdConversionInfo} from and to JSON.
 */
public final class AdConversionInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast makes a JsonModel of any other type fail with ClassCastException; nothing is
        // returned because the reader fills the passed model in place.
        readConversionInfo((AdInfo.AdConversionInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns the given object filled in, or a new one when null is passed.
        return writeConversionInfo((AdInfo.AdConversionInfo) jsonModel, jSONObject);
    }

    private static void readConversionInfo(AdInfo.AdConversionInfo adConversionInfo, JSONObject jSONObject) {
        // A null source leaves the model untouched instead of resetting its fields to defaults.
        if (jSONObject == null) {
            return;
        }
        // optString yields the text "null" for JSON null values, which is stored as an empty string
        adConversionInfo.h5Url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 90));
        if (JSONObject.NULL.toString().equals(adConversionInfo.h5Url)) {
            adConversionInfo.h5Url = "";
        }
        // optInt yields 0 when the key is missing or its value can't be read as a number, and the
        // writer later skips a 0, so absent and zero look the same after a round trip.
        adConversionInfo.h5Type = jSONObject.optInt(StringDecoder.decode(new byte[0], 14));
        // The same null-text rule as for h5Url applies here and to each later string field.
        adConversionInfo.deeplinkUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 223));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkUrl)) {
            adConversionInfo.deeplinkUrl = "";
        }
        // The list is replaced with a new empty one before reading, so a missing or non-array key
        // leaves an empty list, not null and not the earlier entries.
        adConversionInfo.deeplinkConf = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 220));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
                // optJSONObject gives null for an entry that isn't an object; that null is still
                // passed on, and the item is still added if parseJson returns normally, so the
                // list keeps one item per array slot.
                deeplinkItemInfo.parseJson(optJSONArray.optJSONObject(i));
                adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
            }
        }
        adConversionInfo.deeplinkExtra = jSONObject.optString(StringDecoder.decode(new byte[0], 21));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkExtra)) {
            adConversionInfo.deeplinkExtra = "";
        }
        // optBoolean gives false for a missing key and also accepts the strings true or false, in
        // any letter case.
        adConversionInfo.appSecondConfirmationSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 175));
        adConversionInfo.h5SecondConfirmationSwitch = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[0], 170));
        adConversionInfo.appDownloadUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 108));
        if (JSONObject.NULL.toString().equals(adConversionInfo.appDownloadUrl)) {
            adConversionInfo.appDownloadUrl = "";
        }
        adConversionInfo.marketUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 174));
        if (JSONObject.NULL.toString().equals(adConversionInfo.marketUrl)) {
            adConversionInfo.marketUrl = "";
        }
        adConversionInfo.supportThirdDownload = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 129));
        // When the key is missing, the fallback comes from a decoded string parsed as a base-10
        // int. The parse runs on every call, even when the key is present, and a non-numeric
        // string would throw NumberFormatException.
        adConversionInfo.retryH5TimeStep = jSONObject.optInt(StringDecoder.decode(new byte[0], 49), new Integer(StringDecoder.decode(new byte[0], 80)).intValue());
        adConversionInfo.playableUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 8));
        if (JSONObject.NULL.toString().equals(adConversionInfo.playableUrl)) {
            adConversionInfo.playableUrl = "";
        }
        // A fresh nested model is created on each read, and its own parseJson reads the
        // sub-object; optJSONObject hands it null when the key is absent or isn't an object.
        adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
        adConversionInfo.playableStyleInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 121)));
        adConversionInfo.liveServiceToken = jSONObject.optString(StringDecoder.decode(new byte[0], 241));
        if (JSONObject.NULL.toString().equals(adConversionInfo.liveServiceToken)) {
            adConversionInfo.liveServiceToken = "";
        }
        // optLong falls back to 0 for a missing value, and the writer's nonzero check then drops
        // it.
        adConversionInfo.liveVisitorId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 102));
        adConversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
        adConversionInfo.smallAppJumpInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 113)));
        adConversionInfo.webUriSourceType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 227));
        adConversionInfo.callbackUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 142));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrl)) {
            adConversionInfo.callbackUrl = "";
        }
        adConversionInfo.callbackUrlInfo = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 176));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrlInfo)) {
            adConversionInfo.callbackUrlInfo = "";
        }
        adConversionInfo.blockCallbackIfSpam = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 246));
        adConversionInfo.needDeeplinkReplaceAdapta = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 240));
        adConversionInfo.interceptH5JumpAppMkt = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 95));
        // The same decoded-default rule as for retryH5TimeStep applies to this value and the next
        // two.
        adConversionInfo.interceptH5JumpTimeOut = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 152), new Integer(StringDecoder.decode(new byte[0], 96)).intValue());
        adConversionInfo.h5DeeplinkLimitedTimeMs = jSONObject.optInt(StringDecoder.decode(new byte[0], 46), new Integer(NativeStringDecoder.decodeString(new byte[0], 64)).intValue());
        adConversionInfo.playableDeeplinkLimitedTimeMs = jSONObject.optInt(StringDecoder.decode(new byte[0], 193), new Integer(NativeStringDecoder.decodeString(new byte[0], 72)).intValue());
        adConversionInfo.isSupportKeepPlaying = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 234));
        // The fallback here is parsed with Long, so a default beyond the int range would still
        // fit.
        adConversionInfo.keepPlayingBackOffTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 49), new Long(NativeStringDecoder.decodeString(new byte[0], 128)).longValue());
    }

    private static JSONObject writeConversionInfo(AdInfo.AdConversionInfo adConversionInfo, JSONObject jSONObject) {
        // A null target makes the writer allocate and return a new object, so callers may pass
        // null and use the return value.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, so the empty string the reader
        // stores for a missing key produces no key here.
        if (adConversionInfo.h5Url != null && !adConversionInfo.h5Url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 103), adConversionInfo.h5Url);
        }
        // Ints are emitted only when nonzero, matching the 0 the reader gets for a missing key.
        if (adConversionInfo.h5Type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 31), adConversionInfo.h5Type);
        }
        if (adConversionInfo.deeplinkUrl != null && !adConversionInfo.deeplinkUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 185), adConversionInfo.deeplinkUrl);
        }
        // The deeplink list goes to putValue without a null or emptiness check; how the list and
        // its items are serialised is up to JsonUtils.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 190), adConversionInfo.deeplinkConf);
        if (adConversionInfo.deeplinkExtra != null && !adConversionInfo.deeplinkExtra.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 210), adConversionInfo.deeplinkExtra);
        }
        // Flags are written only when true, so false and absent read back the same way.
        if (adConversionInfo.appSecondConfirmationSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 255), adConversionInfo.appSecondConfirmationSwitch);
        }
        if (adConversionInfo.h5SecondConfirmationSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 1), adConversionInfo.h5SecondConfirmationSwitch);
        }
        if (adConversionInfo.appDownloadUrl != null && !adConversionInfo.appDownloadUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 181), adConversionInfo.appDownloadUrl);
        }
        if (adConversionInfo.marketUrl != null && !adConversionInfo.marketUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 181), adConversionInfo.marketUrl);
        }
        if (adConversionInfo.supportThirdDownload != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 60), adConversionInfo.supportThirdDownload);
        }
        // Unlike the other ints, the retry step is written even when it is 0.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 118), adConversionInfo.retryH5TimeStep);
        if (adConversionInfo.playableUrl != null && !adConversionInfo.playableUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 101), adConversionInfo.playableUrl);
        }
        // Nested models go to putJsonModel without a null check; the reader always assigns them,
        // but a model filled some other way could hold null.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[0], 186), adConversionInfo.playableStyleInfo);
        if (adConversionInfo.liveServiceToken != null && !adConversionInfo.liveServiceToken.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 241), adConversionInfo.liveServiceToken);
        }
        if (adConversionInfo.liveVisitorId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 128), adConversionInfo.liveVisitorId);
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[0], 1), adConversionInfo.smallAppJumpInfo);
        if (adConversionInfo.webUriSourceType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 180), adConversionInfo.webUriSourceType);
        }
        if (adConversionInfo.callbackUrl != null && !adConversionInfo.callbackUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 77), adConversionInfo.callbackUrl);
        }
        if (adConversionInfo.callbackUrlInfo != null && !adConversionInfo.callbackUrlInfo.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 63), adConversionInfo.callbackUrlInfo);
        }
        if (adConversionInfo.blockCallbackIfSpam) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 63), adConversionInfo.blockCallbackIfSpam);
        }
        if (adConversionInfo.needDeeplinkReplaceAdapta) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 234), adConversionInfo.needDeeplinkReplaceAdapta);
        }
        if (adConversionInfo.interceptH5JumpAppMkt) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 201), adConversionInfo.interceptH5JumpAppMkt);
        }
        // These three timing values are always written, so the defaults the reader chose are kept
        // when the output is read again.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 144), adConversionInfo.interceptH5JumpTimeOut);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 77), adConversionInfo.h5DeeplinkLimitedTimeMs);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 10), adConversionInfo.playableDeeplinkLimitedTimeMs);
        if (adConversionInfo.isSupportKeepPlaying) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 19), adConversionInfo.isSupportKeepPlaying);
        }
        // The back-off time is also written unconditionally, and then the filled object is
        // returned.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 103), adConversionInfo.keepPlayingBackOffTime);
        return jSONObject;
    }
}
