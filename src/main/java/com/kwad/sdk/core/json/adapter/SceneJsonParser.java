/*
 * Maps the fields of a SceneImpl to and from a JSONObject: numbers, strings, and four nested
 * models (URL package, ad label, splash extra data and native ad extra data). On parse each nested
 * model is replaced by a fresh instance that parses its own sub-object, so any earlier nested
 * state on the scene is dropped. On write, scalar fields are skipped while they hold their default
 * of 0 or empty text, and the nested models are always handed to JsonUtils.putModel. Keys come
 * from two decoder classes, NativeStringDecoder and StringDecoder.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link SceneImpl}; the JSON keys are kept encoded.
 */
public final class SceneJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseScene((SceneImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonScene((SceneImpl) model, json);
    }

        private static void parseScene(SceneImpl scene, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new URLPackage is created even when the sub-object is missing; optJSONObject then
        // passes null to its parseJson.
        scene.urlPackage = new URLPackage();
        scene.urlPackage.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 235)));
        // optLong and optInt return 0 for missing keys, which matches the values toJsonScene
        // leaves out.
        scene.posId = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 69));
        scene.entryScene = json.optLong(StringDecoder.decodeString(new byte[]{}, 6));
        scene.adNum = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 243));
        scene.action = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 136));
        scene.width = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 248));
        scene.height = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 231));
        scene.adStyle = json.optInt(StringDecoder.decodeString(new byte[]{}, 18));
        scene.screenOrientation = json.optInt(StringDecoder.decodeString(new byte[]{}, 36));
        scene.mKsAdLabel = new AdLabelImpl();
        scene.mKsAdLabel.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 29)));
        scene.splashExtraData = new SplashExtraDataImpl();
        scene.splashExtraData.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 20)));
        scene.nativeAdExtraData = new NativeAdExtraDataImpl();
        scene.nativeAdExtraData.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 50)));
        // The same rule of mapping the text "null" to an empty string is applied to each string
        // field below: promoteId, comment, backUrl, bidResponse and bidResponseV2.
        scene.promoteId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 128));
        if (JSONObject.NULL.toString().equals(scene.promoteId)) {
            scene.promoteId = "";
        }

        scene.comment = json.optString(StringDecoder.decodeString(new byte[]{}, 67));
        if (JSONObject.NULL.toString().equals(scene.comment)) {
            scene.comment = "";
        }

        scene.userCommRateBuying = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 144));
        scene.userCommRateSharing = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 146));
        scene.backUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 130));
        if (JSONObject.NULL.toString().equals(scene.backUrl)) {
            scene.backUrl = "";
        }

        scene.bidResponse = json.optString(StringDecoder.decodeString(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(scene.bidResponse)) {
            scene.bidResponse = "";
        }

        scene.bidResponseV2 = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 123));
        if (JSONObject.NULL.toString().equals(scene.bidResponseV2)) {
            scene.bidResponseV2 = "";
        }

    }

    /**
     * Writes into the caller's object when one is given, so keys with the same names are
     * overwritten and other keys are kept; the object is returned either way.
     */
    private static JSONObject toJsonScene(SceneImpl scene, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Nested models are written unconditionally, unlike the scalar fields that follow, which
        // each check for their default first.
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 208), scene.urlPackage);
        // Zero counts as unset: posId 0 produces no key, and parsing that output yields 0 again
        // through optLong; every numeric field below follows this rule.
        if (scene.posId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 132), scene.posId);
        }

        if (scene.entryScene != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16), scene.entryScene);
        }

        if (scene.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 252), scene.adNum);
        }

        if (scene.action != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 180), scene.action);
        }

        if (scene.width != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 220), scene.width);
        }

        if (scene.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 26), scene.height);
        }

        if (scene.adStyle != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 238), scene.adStyle);
        }

        if (scene.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 112), scene.screenOrientation);
        }

        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 25), scene.mKsAdLabel);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 150), scene.splashExtraData);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 35), scene.nativeAdExtraData);
        // Strings are written only when non-null and non-empty; a null field and an empty one both
        // vanish from the output and parse back as empty.
        if (scene.promoteId != null && !scene.promoteId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 88), scene.promoteId);
        }

        if (scene.comment != null && !scene.comment.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 246), scene.comment);
        }

        if (scene.userCommRateBuying != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 255), scene.userCommRateBuying);
        }

        if (scene.userCommRateSharing != 0L) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 149), scene.userCommRateSharing);
        }

        if (scene.backUrl != null && !scene.backUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 211), scene.backUrl);
        }

        if (scene.bidResponse != null && !scene.bidResponse.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 20), scene.bidResponse);
        }

        if (scene.bidResponseV2 != null && !scene.bidResponseV2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 220), scene.bidResponseV2);
        }

        return json;
    }
}
