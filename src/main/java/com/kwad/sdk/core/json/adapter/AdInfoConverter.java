/*
 * Copies an AdInfo model from a JSONObject and back again. parseJson gives every nested part of
 * the model a fresh instance and hands it the matching sub-object. It reads scalar fields with the
 * lenient opt getters and fills the track list from an array. toJson writes nested parts through
 * JsonUtils.putModel and scalars through JsonUtils.putValue, leaving out zero numbers and empty
 * strings. Every key comes at runtime from a decodeString call on StringDecoder or
 * NativeStringDecoder, so both methods rely on those calls giving the expected keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import decoder.runtime.internal.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models. The JsonModel passed to either
 * method must be an AdInfo: both cast it without a check, and any other type throws
 * ClassCastException.
 */
public final class AdInfoConverter implements JsonConverter {
    /**
     * Fills the given AdInfo from json. A null json returns at once and leaves every field as it
     * was. Otherwise each field below is overwritten, so values set earlier on the model do not
     * survive a parse. A missing key gives the opt default: null for sub-objects, 0 for numbers
     * and an empty string for strings.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdInfo adInfo = (AdInfo)jsonModel;
        if (json == null) {
            return;
        }
        // Each nested part is built fresh before parsing, so no part from an earlier parse stays
        // on the model. optJSONObject gives null when the key is absent or its value is not an
        // object, and that null goes straight to the part's own parseJson.
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 1)));
        adInfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adInfo.advertiserInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 61)));
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 151)));
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 106)));
        // The list is replaced even when the array key is missing, so in that case it ends up
        // empty.
        adInfo.adTrackInfoList = new ArrayList<>();
        JSONArray trackArray = json.optJSONArray(StringDecoder.decodeString(new byte[0], 29));
        if (trackArray != null) {
            for (int i = 0; i < trackArray.length(); i++) {
                AdInfo.AdTrackInfo adTrackInfo = new AdInfo.AdTrackInfo();
                // optJSONObject(i) gives null for an entry that is not an object, yet a track info
                // is still created and added. The list length therefore equals the array length;
                // for example, an array of three entries with one number among them still gives
                // three elements.
                adTrackInfo.parseJson(trackArray.optJSONObject(i));
                adInfo.adTrackInfoList.add(adTrackInfo);
            }
        }
        adInfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adInfo.downloadSafeInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 26)));
        adInfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adInfo.unDownloadConf.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 54)));
        // Stored as the raw JSONObject with no model wrapped around it. It is null when the key is
        // absent or the value is not an object.
        adInfo.adTkGreyConfig = json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 241));
        // optInt and optLong return 0 when the key is missing or its value cannot be read as a
        // number, such as a non-numeric string.
        adInfo.status = json.optInt(NativeStringDecoder.decodeString(new byte[0], 135));
        adInfo.progress = json.optInt(StringDecoder.decodeString(new byte[0], 80));
        adInfo.soFarBytes = json.optLong(NativeStringDecoder.decodeString(new byte[0], 154));
        adInfo.totalBytes = json.optLong(StringDecoder.decodeString(new byte[0], 181));
        adInfo.downloadFilePath = json.optString(StringDecoder.decodeString(new byte[0], 128));
        // optString turns an explicit JSON null into the text of JSONObject.NULL, which is "null".
        // This step maps that text back to an empty string, so a null value reads the same as a
        // missing key. A real string "null" is emptied as well. The same step follows downloadId,
        // serverExt and trace.
        if (JSONObject.NULL.toString().equals(adInfo.downloadFilePath)) {
            adInfo.downloadFilePath = "";
        }
        adInfo.downloadId = json.optString(NativeStringDecoder.decodeString(new byte[0], 59));
        if (JSONObject.NULL.toString().equals(adInfo.downloadId)) {
            adInfo.downloadId = "";
        }
        adInfo.mStartDownloadTime = json.optLong(NativeStringDecoder.decodeString(new byte[0], 183));
        adInfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adInfo.adPreloadInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 154)));
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 124)));
        adInfo.adStyleInfo = new AdStyleInfo();
        adInfo.adStyleInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 199)));
        adInfo.adStyleInfo2 = new AdStyleInfo();
        adInfo.adStyleInfo2.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 134)));
        adInfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adInfo.adAggregateInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 190)));
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adInfo.adRewardInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 241)));
        adInfo.serverExt = json.optString(NativeStringDecoder.decodeString(new byte[0], 12));
        if (JSONObject.NULL.toString().equals(adInfo.serverExt)) {
            adInfo.serverExt = "";
        }
        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adStyleConfInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 186)));
        adInfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adInfo.fullScreenVideoInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 166)));
        adInfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adInfo.adFeedInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 76)));
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 251)));
        adInfo.adProductInfo = new AdProductInfo();
        adInfo.adProductInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 232)));
        adInfo.ocpcActionType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 177));
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 53)));
        adInfo.trace = json.optString(StringDecoder.decodeString(new byte[0], 50));
        if (JSONObject.NULL.toString().equals(adInfo.trace)) {
            adInfo.trace = "";
        }
    }

    /**
     * Writes the AdInfo into json and returns it. When json is null, a new object is made.
     * Otherwise the caller's object is filled in place and the same instance comes back, so any
     * keys this method does not write stay as they were.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo adInfo = (AdInfo)jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 95), adInfo.adBaseInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 42), adInfo.advertiserInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 9), adInfo.adConversionInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 226), adInfo.adMaterialInfo);
        // The whole track list goes to putValue in one call rather than element by element.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 117), adInfo.adTrackInfoList);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 183), adInfo.downloadSafeInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 154), adInfo.unDownloadConf);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 244), adInfo.adTkGreyConfig);
        // Numbers equal to 0 are left out. parseJson reads a missing number as 0, so a status of 0
        // written out and parsed back still comes back as 0. The same rule covers progress, the
        // byte counts, the start time and ocpcActionType.
        if (adInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 37), adInfo.status);
        }
        if (adInfo.progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 156), adInfo.progress);
        }
        if (adInfo.soFarBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 71), adInfo.soFarBytes);
        }
        if (adInfo.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 148), adInfo.totalBytes);
        }
        String downloadFilePath = adInfo.downloadFilePath;
        // A null or empty path is left out. After a parse it reads back as an empty string,
        // because parseJson turns a missing string into "".
        if (downloadFilePath != null && !downloadFilePath.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 68), adInfo.downloadFilePath);
        }
        String downloadId = adInfo.downloadId;
        if (downloadId != null && !downloadId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 56), adInfo.downloadId);
        }
        if (adInfo.mStartDownloadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 41), adInfo.mStartDownloadTime);
        }
        // The nested parts below go out through putModel in the same way as those above, one key
        // per part.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 23), adInfo.adPreloadInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 238), adInfo.adSplashInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 2), adInfo.adStyleInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 174), adInfo.adStyleInfo2);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 108), adInfo.adAggregateInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 51), adInfo.adRewardInfo);
        String serverExt = adInfo.serverExt;
        // serverExt follows the same rule as the path: it is written only when it is non-null and
        // not empty.
        if (serverExt != null && !serverExt.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 78), adInfo.serverExt);
        }
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 134), adInfo.adStyleConfInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 52), adInfo.fullScreenVideoInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 63), adInfo.adFeedInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 58), adInfo.adInsertScreenInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 50), adInfo.adProductInfo);
        // Left out when 0, matching the optInt default that parseJson applies on read.
        if (adInfo.ocpcActionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 46), adInfo.ocpcActionType);
        }
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 220), adInfo.adMatrixInfo);
        String trace = adInfo.trace;
        // trace is written last, and only when it is non-empty. The filled json is returned after
        // this step.
        if (trace != null && !trace.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 209), adInfo.trace);
        }
        return json;
    }
}
