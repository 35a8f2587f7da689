/*
 * Converts an AdTemplate to and from an org.json JSONObject, field by field. parseJson and toJson
 * are the JsonConverter entry points; each casts the model to AdTemplate and hands it to a private
 * static helper. Reading fills every listed field with org.json's opt getters, so absent keys fall
 * back to defaults instead of throwing. Nested models (ad info list, scene, player status, page
 * info, status info, pre-cache config) are rebuilt as new instances that parse their own
 * sub-objects. Writing puts most scalar fields only when they are non-zero, true or non-empty, and
 * writes the list, nested models and four scalar fields unconditionally. No state is kept between
 * calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import obfuscation.strings.runtime.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance carries nothing from one template to the next.
 */
public final class AdTemplateJsonParser implements JsonConverter
{
    /**
     * Overwrites the template's fields in place from json. A null json returns at once and leaves
     * the template unchanged. Otherwise every field below is assigned, so values set before the
     * call are lost even when their key is missing: an int becomes 0, a long 0, a boolean false
     * and a string empty, unless an explicit fallback is given.
     */
    private static void fillTemplateFromJson(AdTemplate adTemplate, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns the text "null" for JSON null values, which is stored as an empty string
        adTemplate.mOriginJString = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 167));
        if (JSONObject.NULL.toString().equals(adTemplate.mOriginJString)) {
            adTemplate.mOriginJString = "";
        }
        // optLong and optInt accept numbers of another type and numeric strings, and return 0 when
        // the key is missing or the value cannot be converted.
        adTemplate.posId = json.optLong(StringDecoder.decodeString(new byte[]{}, 15));
        adTemplate.adStyle = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 57));
        adTemplate.type = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 153));
        adTemplate.contentType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 203));
        // A new list replaces any earlier one, so entries from a previous parse are dropped; a
        // missing or non-array value leaves it empty.
        adTemplate.adInfoList = new ArrayList<AdInfo>();
        JSONArray adInfoArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 61));
        if (adInfoArray != null) {
            for (int i = 0; i < adInfoArray.length(); i++) {
                AdInfo adInfo = new AdInfo();
                // optJSONObject returns null for an element that is not an object; the AdInfo is
                // still created, given that null and added, so the list length always equals the
                // array length.
                adInfo.parseJson(adInfoArray.optJSONObject(i));
                adTemplate.adInfoList.add(adInfo);
            }
        }
        // Same JSON-null-to-empty conversion as for mOriginJString; it is repeated for every
        // string field below.
        adTemplate.impAdExtra = json.optString(StringDecoder.decodeString(new byte[]{}, 9));
        if (JSONObject.NULL.toString().equals(adTemplate.impAdExtra)) {
            adTemplate.impAdExtra = "";
        }
        adTemplate.llsid = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 18));
        adTemplate.mIsFromContent = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 103));
        adTemplate.extra = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(adTemplate.extra)) {
            adTemplate.extra = "";
        }
        adTemplate.mUniqueId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(adTemplate.mUniqueId)) {
            adTemplate.mUniqueId = "";
        }
        adTemplate.mBidEcpm = json.optLong(StringDecoder.decodeString(new byte[]{}, 130));
        // Each nested model is a fresh instance even when its key is absent or not an object, in
        // which case its parseJson receives null from optJSONObject.
        adTemplate.mAdScene = new SceneImpl();
        adTemplate.mAdScene.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 32)));
        adTemplate.realShowType = json.optInt(StringDecoder.decodeString(new byte[]{}, 20));
        adTemplate.mInitVoiceStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 205));
        adTemplate.mMediaPlayerType = json.optInt(StringDecoder.decodeString(new byte[]{}, 176));
        adTemplate.mVideoPlayerStatus = new VideoPlayerStatus();
        adTemplate.mVideoPlayerStatus.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 100)));
        // The fallback for a missing or non-numeric value is built with new Long from a decoded
        // string on every call; if that string is not a valid long, new Long throws
        // NumberFormatException and the rest of the parse does not run.
        adTemplate.mOutClickTimeParam = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 113), new Long(StringDecoder.decodeString(new byte[]{}, 97)));
        adTemplate.mVisibleTimeParam = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 229), new Long(NativeStringDecoder.decodeString(new byte[]{}, 45)));
        adTemplate.mIsLeftSlipStatus = json.optInt(StringDecoder.decodeString(new byte[]{}, 182));
        adTemplate.mPhotoResponseType = json.optInt(StringDecoder.decodeString(new byte[]{}, 212));
        adTemplate.mPageInfo = new PageInfo();
        adTemplate.mPageInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 16)));
        // new Boolean(String) yields true only for the text true in any letter case and false for
        // anything else, including null, so this fallback never throws.
        adTemplate.mIsForceJumpLandingPage = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 168), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 9)));
        adTemplate.mIsAudioEnable = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 218));
        adTemplate.mRewardVerifyCalled = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 215));
        adTemplate.isWebViewDownload = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 107));
        adTemplate.watched = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 96));
        adTemplate.converted = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 18));
        // Same kind of fallback as mIsForceJumpLandingPage, built with new Boolean and unable to
        // throw.
        adTemplate.fromCache = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 208), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 56)));
        // These time and duration longs are plain optLong reads, so a missing key gives 0, the
        // same value for which the writer leaves them out.
        adTemplate.loadDataTime = json.optLong(StringDecoder.decodeString(new byte[]{}, 15));
        adTemplate.showStartTime = json.optLong(StringDecoder.decodeString(new byte[]{}, 8));
        adTemplate.notNetworkRequest = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 200));
        adTemplate.downloadDuration = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 171));
        adTemplate.adLoadTotalTime = json.optLong(StringDecoder.decodeString(new byte[]{}, 15));
        adTemplate.adShowStartTimeStamp = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 139));
        adTemplate.mAdStatusInfo = new AdStatusInfo();
        adTemplate.mAdStatusInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 230)));
        adTemplate.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adTemplate.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 212)));
        adTemplate.isNativeRewardPreview = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 182));
        adTemplate.mInstallApkFromSDK = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 200));
        adTemplate.mInstallApkFormUser = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 3));
        adTemplate.mClickOpenAppStore = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 104));
        adTemplate.mDataLoadTraceElement = json.optString(StringDecoder.decodeString(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(adTemplate.mDataLoadTraceElement)) {
            adTemplate.mDataLoadTraceElement = "";
        }
        adTemplate.mDataCacheTraceElement = json.optString(StringDecoder.decodeString(new byte[]{}, 162));
        if (JSONObject.NULL.toString().equals(adTemplate.mDataCacheTraceElement)) {
            adTemplate.mDataCacheTraceElement = "";
        }
    }

    /**
     * Writes the template into json and returns it, or into a new JSONObject when json is null. A
     * non-null argument is changed in place and is the object returned, so keys already in it that
     * the template does not set stay there.
     */
    private static JSONObject templateToJson(AdTemplate adTemplate, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        // Strings are put only when non-null and non-empty. Like the zero and false tests below,
        // this leaves out values equal to what the reader yields for an absent key.
        if (adTemplate.mOriginJString != null && !adTemplate.mOriginJString.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 167), adTemplate.mOriginJString);
        }
        // Numbers are skipped only when exactly 0, so negative values are written: posId 0 adds no
        // key, while posId -1 does.
        if (adTemplate.posId != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 40), adTemplate.posId);
        }
        if (adTemplate.adStyle != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 24), adTemplate.adStyle);
        }
        if (adTemplate.type != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 135), adTemplate.type);
        }
        if (adTemplate.contentType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 168), adTemplate.contentType);
        }
        // The list is passed with no null or emptiness check, unlike the scalar fields around it.
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 148), adTemplate.adInfoList);
        if (adTemplate.impAdExtra != null && !adTemplate.impAdExtra.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 188), adTemplate.impAdExtra);
        }
        if (adTemplate.llsid != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 57), adTemplate.llsid);
        }
        // Booleans are put only when true; a false flag adds no key.
        if (adTemplate.mIsFromContent) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 41), adTemplate.mIsFromContent);
        }
        if (adTemplate.extra != null && !adTemplate.extra.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 14), adTemplate.extra);
        }
        if (adTemplate.mUniqueId != null && !adTemplate.mUniqueId.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 57), adTemplate.mUniqueId);
        }
        if (adTemplate.mBidEcpm != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 117), adTemplate.mBidEcpm);
        }
        // Nested models go through putJsonModel with no null check here, whether or not they were
        // filled by a parse.
        JsonUtils.putJsonModel(result, NativeStringDecoder.decodeString(new byte[]{}, 252), adTemplate.mAdScene);
        if (adTemplate.realShowType != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 172), adTemplate.realShowType);
        }
        if (adTemplate.mInitVoiceStatus != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 80), adTemplate.mInitVoiceStatus);
        }
        if (adTemplate.mMediaPlayerType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 102), adTemplate.mMediaPlayerType);
        }
        JsonUtils.putJsonModel(result, StringDecoder.decodeString(new byte[]{}, 56), adTemplate.mVideoPlayerStatus);
        // These two longs, and the booleans at mIsForceJumpLandingPage and fromCache, are put
        // whatever their value. They are also the four fields for which the reader passes an
        // explicit fallback instead of the type default.
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 20), adTemplate.mOutClickTimeParam);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 64), adTemplate.mVisibleTimeParam);
        if (adTemplate.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 156), adTemplate.mIsLeftSlipStatus);
        }
        if (adTemplate.mPhotoResponseType != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 222), adTemplate.mPhotoResponseType);
        }
        JsonUtils.putJsonModel(result, StringDecoder.decodeString(new byte[]{}, 218), adTemplate.mPageInfo);
        // Written even when false, as noted for mOutClickTimeParam.
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 23), adTemplate.mIsForceJumpLandingPage);
        if (adTemplate.mIsAudioEnable) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 183), adTemplate.mIsAudioEnable);
        }
        if (adTemplate.mRewardVerifyCalled) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 132), adTemplate.mRewardVerifyCalled);
        }
        if (adTemplate.isWebViewDownload) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 146), adTemplate.isWebViewDownload);
        }
        if (adTemplate.watched) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 146), adTemplate.watched);
        }
        if (adTemplate.converted) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 23), adTemplate.converted);
        }
        // Written even when false, like mIsForceJumpLandingPage.
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 59), adTemplate.fromCache);
        if (adTemplate.loadDataTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 143), adTemplate.loadDataTime);
        }
        if (adTemplate.showStartTime != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 120), adTemplate.showStartTime);
        }
        if (adTemplate.notNetworkRequest) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 42), adTemplate.notNetworkRequest);
        }
        if (adTemplate.downloadDuration != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 142), adTemplate.downloadDuration);
        }
        if (adTemplate.adLoadTotalTime != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 164), adTemplate.adLoadTotalTime);
        }
        if (adTemplate.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 57), adTemplate.adShowStartTimeStamp);
        }
        JsonUtils.putJsonModel(result, NativeStringDecoder.decodeString(new byte[]{}, 44), adTemplate.mAdStatusInfo);
        JsonUtils.putJsonModel(result, StringDecoder.decodeString(new byte[]{}, 164), adTemplate.adVideoPreCacheConfig);
        if (adTemplate.isNativeRewardPreview) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 42), adTemplate.isNativeRewardPreview);
        }
        if (adTemplate.mInstallApkFromSDK) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 234), adTemplate.mInstallApkFromSDK);
        }
        if (adTemplate.mInstallApkFormUser) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 56), adTemplate.mInstallApkFormUser);
        }
        if (adTemplate.mClickOpenAppStore) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 216), adTemplate.mClickOpenAppStore);
        }
        if (adTemplate.mDataLoadTraceElement != null && !adTemplate.mDataLoadTraceElement.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 233), adTemplate.mDataLoadTraceElement);
        }
        if (adTemplate.mDataCacheTraceElement != null && !adTemplate.mDataCacheTraceElement.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 194), adTemplate.mDataCacheTraceElement);
        }
        return result;
    }

    /**
     * Casts to AdTemplate, so any other JsonModel throws ClassCastException before a field is
     * read. A null model passes the cast, returns quietly when json is null, and throws
     * NullPointerException at the first field assignment otherwise.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillTemplateFromJson((AdTemplate) jsonModel, json);
    }

    /**
     * Same cast as parseJson; a null model throws NullPointerException at the first field test in
     * templateToJson, whatever json is.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return templateToJson((AdTemplate) jsonModel, json);
    }
}
