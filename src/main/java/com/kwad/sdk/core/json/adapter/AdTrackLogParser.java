/*
 * Maps an AdTrackLog to and from a JSONObject field by field, using keys returned by the two
 * string decoder classes. parseJson and toJson cast the model to AdTrackLog and delegate to
 * private static helpers, so a model of any other type fails with ClassCastException. Reading
 * fills every field and falls back to the optString and optInt defaults when a key is missing.
 * Writing emits only the fields that differ from those defaults, so an absent key and a zero or
 * empty value mean the same thing in both directions. No state is kept between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdTrackLogParser implements JsonConverter {

    /**
     * Fills the model in place from the given object. Despite its name, the second parameter is
     * the source JSON.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject toJson) {
        parseTrackLog((AdTrackLog) jsonModel, toJson);
    }

    /**
     * Writes into the supplied object when it is non-null, otherwise into a fresh one, and returns
     * whichever object was used.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject toJson) {
        return toTrackLogJson((AdTrackLog) jsonModel, toJson);
    }

    /**
     * A null object returns at once and leaves the model untouched, so its fields keep whatever
     * values they already had.
     */
    private static void parseTrackLog(AdTrackLog mJsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields "" for a missing key. A JSON null comes back as the text "null", and
        // the next check turns that, or a real "null" string, into "".
        mJsonModel.templateId = json.optString(StringDecoder.decode(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(mJsonModel.templateId)) {
            mJsonModel.templateId = "";
        }
        mJsonModel.sceneId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(mJsonModel.sceneId)) {
            mJsonModel.sceneId = "";
        }
        // Every int field is read with optInt, which gives 0 for a missing key or a value that
        // cannot be read as a number, so 0 doubles as "not set".
        mJsonModel.preLandingPageSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 56));
        mJsonModel.preLandingPageShowType = json.optInt(StringDecoder.decode(new byte[]{}, 15));
        mJsonModel.adLiveSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 221));
        mJsonModel.adTkLiveSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 53));
        mJsonModel.adLiveComponentReady = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 182));
        mJsonModel.serverCheckSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 248));
        mJsonModel.rewardAdvanceSwitch = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 122));
        mJsonModel.rewardSkipShowTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 38));
        mJsonModel.isPlugin = json.optInt(StringDecoder.decode(new byte[]{}, 64));
        // This uses the same null-to-empty normalisation as templateId and sceneId above.
        mJsonModel.apiSdkVersion = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 133));
        if (JSONObject.NULL.toString().equals(mJsonModel.apiSdkVersion)) {
            mJsonModel.apiSdkVersion = "";
        }

        // These two reward-detail measurements are plain ints, so a missing key leaves each at 0.
        mJsonModel.rewardDetailStatusBarHeight = json.optInt(StringDecoder.decode(new byte[]{}, 215));
        mJsonModel.rewardDetailCallPositionY = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 196));

        mJsonModel.screenOrientation = json.optInt(StringDecoder.decode(new byte[]{}, 213));
    }

    /**
     * Each field is written only when it holds a non-default value: strings must be non-null and
     * non-empty, and ints must be non-zero. For example, with sceneId "" and adLiveSwitch 0
     * neither key appears, and parsing the result gives back "" and 0.
     */
    private static JSONObject toTrackLogJson(AdTrackLog mJsonModel, JSONObject json) {
        // A caller may pass an existing object to merge into; any keys it already holds that are
        // not written here stay as they were.
        if (json == null) {
            json = new JSONObject();
        }
        // The null check comes before equals, so an unset string field never throws.
        if (mJsonModel.templateId != null && !mJsonModel.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 112),
                    mJsonModel.templateId);
        }
        if (mJsonModel.sceneId != null && !mJsonModel.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 240),
                    mJsonModel.sceneId);
        }
        if (mJsonModel.preLandingPageSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 166),
                    mJsonModel.preLandingPageSwitch);
        }
        if (mJsonModel.preLandingPageShowType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 137),
                    mJsonModel.preLandingPageShowType);
        }
        if (mJsonModel.adLiveSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 155),
                    mJsonModel.adLiveSwitch);
        }
        if (mJsonModel.adTkLiveSwitch != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 93),
                    mJsonModel.adTkLiveSwitch);
        }
        if (mJsonModel.adLiveComponentReady != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 195),
                    mJsonModel.adLiveComponentReady);
        }
        if (mJsonModel.serverCheckSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 3),
                    mJsonModel.serverCheckSwitch);
        }
        if (mJsonModel.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 30),
                    mJsonModel.rewardAdvanceSwitch);
        }
        if (mJsonModel.rewardSkipShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 188),
                    mJsonModel.rewardSkipShowTime);
        }
        if (mJsonModel.isPlugin != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 150),
                    mJsonModel.isPlugin);
        }
        if (mJsonModel.apiSdkVersion != null && !mJsonModel.apiSdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 163),
                    mJsonModel.apiSdkVersion);
        }

        if (mJsonModel.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82),
                    mJsonModel.rewardDetailStatusBarHeight);
        }
        if (mJsonModel.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 77),
                    mJsonModel.rewardDetailCallPositionY);
        }

        // screenOrientation follows the same non-zero rule, so an orientation value of 0 is never
        // written out.
        if (mJsonModel.screenOrientation != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 47),
                    mJsonModel.screenOrientation);
        }

        // Returns the instance that was filled, which is the caller's own object when one was
        // passed.
        return json;
    }
}
