/*
 * Converts the ad style model to and from JSON, casting in parseJson and toJson and delegating to
 * a private reader and writer. Reading builds a fresh object for each of five nested sections and
 * lets each parse its own sub-object, then copies a playable extra data string and a slide click
 * flag. Writing passes the five sections through JsonUtils.putModel and adds the string and flag
 * only when they carry a value, so an empty string or false reads back the same.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AdStyleInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readStyleInfo((AdStyleInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeStyleInfo((AdStyleInfo)jsonModel, jSONObject);
    }

    /**
     * Null input returns early and leaves the model's existing fields unchanged.
     */
    private static void readStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each section gets a new instance before parsing, so none of the five is null after a
        // read, even if its key is absent.
        adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
        adStyleInfo.playDetailInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 240)));
        adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
        adStyleInfo.playEndInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 204)));
        adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
        adStyleInfo.feedAdInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 166)));
        adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
        adStyleInfo.adBrowseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 74)));
        adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
        adStyleInfo.extraDisplayInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 18)));
        String playableExtraDataKey = StringDecoder.decodeString(new byte[]{}, 159);
        // optString gives an empty string for a missing key. The check below also stores as empty
        // any value whose text equals that of JSONObject.NULL, so an explicit JSON null ends up
        // the same as a missing key.
        adStyleInfo.playableExtraData = jSONObject.optString(playableExtraDataKey);
        if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
            adStyleInfo.playableExtraData = "";
        }
        adStyleInfo.slideClick = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 91));
    }

    /**
     * Reuses the caller's object when given and creates one only for null; the same object is
     * returned.
     */
    private static JSONObject writeStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String playDetailKey = StringDecoder.decodeString(new byte[]{}, 232);
        JsonUtils.putModel(jSONObject, playDetailKey, adStyleInfo.playDetailInfo);
        String playEndKey = NativeStringDecoder.decodeString(new byte[]{}, 237);
        JsonUtils.putModel(jSONObject, playEndKey, adStyleInfo.playEndInfo);
        String feedAdKey = StringDecoder.decodeString(new byte[]{}, 246);
        JsonUtils.putModel(jSONObject, feedAdKey, adStyleInfo.feedAdInfo);
        String adBrowseKey = NativeStringDecoder.decodeString(new byte[]{}, 86);
        JsonUtils.putModel(jSONObject, adBrowseKey, adStyleInfo.adBrowseInfo);
        String extraDisplayKey = NativeStringDecoder.decodeString(new byte[]{}, 201);
        JsonUtils.putModel(jSONObject, extraDisplayKey, adStyleInfo.extraDisplayInfo);
        // Both null and empty are skipped, and either reads back as empty through optString. For
        // example, "" writes nothing and reads "", while "abc" writes the key and reads "abc".
        if (adStyleInfo.playableExtraData != null && !adStyleInfo.playableExtraData.equals("")) {
            String playableExtraDataKey = StringDecoder.decodeString(new byte[]{}, 158);
            JsonUtils.putValue(jSONObject, playableExtraDataKey, adStyleInfo.playableExtraData);
        }
        // Only true is written; a missing key reads back as false through optBoolean's default.
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 172), adStyleInfo.slideClick);
        }
        return jSONObject;
    }
}
