/*
 * Maps RewardAdInfo.RewardCardInfo to and from a JSONObject: one int style and nine strings
 * holding titles, text, image, icon, video and landing-page URLs and a package name. The public
 * parseJson and toJson only cast and delegate to static helpers, so the converter keeps no state.
 * Each string is read the same way, with the text "null" folded into "", and each is written only
 * when it is non-null and non-empty. A card whose fields are all at their defaults therefore
 * serialises to an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.RewardAdInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoding.StringDecoder;

import org.json.JSONObject;

public final class RewardCardConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing any other JsonModel type fails here with ClassCastException.
        readRewardCard((RewardAdInfo.RewardCardInfo) jsonModel, jSONObject);
    }

    private static void readRewardCard(RewardAdInfo.RewardCardInfo rewardCardInfo, JSONObject jSONObject) {
        // A null object is a no-op, so earlier values in the model survive.
        if (jSONObject == null) {
            return;
        }
        // optInt reads a missing or non-numeric style as 0.
        rewardCardInfo.style = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 69));
        rewardCardInfo.title = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 221));
        // JSONObject.NULL prints as "null", and optString returns that text for an explicit JSON
        // null; this check turns it into "" so callers see one empty value, for example a JSON
        // null read for title leaves title as "".
        if (JSONObject.NULL.toString().equals(rewardCardInfo.title)) {
            rewardCardInfo.title = "";
        }
        // The same null-to-empty mapping repeats for each remaining string field; adding a string
        // field needs both the optString call and this check.
        rewardCardInfo.subTitle = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 127));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.subTitle)) {
            rewardCardInfo.subTitle = "";
        }
        rewardCardInfo.description = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 51));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.description)) {
            rewardCardInfo.description = "";
        }
        rewardCardInfo.imageUrl = jSONObject.optString(StringDecoder.decodeString(new byte[0], 142));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.imageUrl)) {
            rewardCardInfo.imageUrl = "";
        }
        rewardCardInfo.iconUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 183));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.iconUrl)) {
            rewardCardInfo.iconUrl = "";
        }
        rewardCardInfo.buttonText = jSONObject.optString(StringDecoder.decodeString(new byte[0], 139));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.buttonText)) {
            rewardCardInfo.buttonText = "";
        }
        rewardCardInfo.videoUrl = jSONObject.optString(StringDecoder.decodeString(new byte[0], 206));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.videoUrl)) {
            rewardCardInfo.videoUrl = "";
        }
        rewardCardInfo.landingPageUrl = jSONObject.optString(StringDecoder.decodeString(new byte[0], 2));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.landingPageUrl)) {
            rewardCardInfo.landingPageUrl = "";
        }
        rewardCardInfo.packageName = jSONObject.optString(StringDecoder.decodeString(new byte[0], 222));
        if (JSONObject.NULL.toString().equals(rewardCardInfo.packageName)) {
            rewardCardInfo.packageName = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeRewardCard((RewardAdInfo.RewardCardInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeRewardCard(RewardAdInfo.RewardCardInfo rewardCardInfo, JSONObject jSONObject) {
        // A caller-supplied object is filled in place and returned; null makes a new one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Style 0 is the default and is left out, matching the 0 that optInt gives back for a
        // missing key.
        if (rewardCardInfo.style != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 60), rewardCardInfo.style);
        }
        // Null and empty strings are both skipped, so a title of "" yields no key and reads back
        // as "".
        if (rewardCardInfo.title != null && !rewardCardInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 92), rewardCardInfo.title);
        }
        if (rewardCardInfo.subTitle != null && !rewardCardInfo.subTitle.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 35), rewardCardInfo.subTitle);
        }
        if (rewardCardInfo.description != null && !rewardCardInfo.description.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 3), rewardCardInfo.description);
        }
        if (rewardCardInfo.imageUrl != null && !rewardCardInfo.imageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 211), rewardCardInfo.imageUrl);
        }
        if (rewardCardInfo.iconUrl != null && !rewardCardInfo.iconUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 14), rewardCardInfo.iconUrl);
        }
        if (rewardCardInfo.buttonText != null && !rewardCardInfo.buttonText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 60), rewardCardInfo.buttonText);
        }
        // URL fields follow the same skip rule; no check is made that the text is a well-formed
        // URL.
        if (rewardCardInfo.videoUrl != null && !rewardCardInfo.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 40), rewardCardInfo.videoUrl);
        }
        if (rewardCardInfo.landingPageUrl != null && !rewardCardInfo.landingPageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 83), rewardCardInfo.landingPageUrl);
        }
        if (rewardCardInfo.packageName != null && !rewardCardInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 55), rewardCardInfo.packageName);
        }
        return jSONObject;
    }
}
