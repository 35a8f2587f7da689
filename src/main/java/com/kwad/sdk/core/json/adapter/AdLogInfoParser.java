/*
 * Converts an AdLogInfo to and from a JSONObject, with one key per field it handles. parseJson and
 * toJson are the JsonConverter entry points; each casts the model and passes it to a private
 * static helper, so no state is kept between calls. Reading pulls numbers, strings and two nested
 * models (AdTemplate and AdLogExtra, each filled through its own parseJson) out of the object, and
 * a missing key reads as zero or an empty string. Writing does the reverse into the caller's
 * object or a new one. Zero numbers and null or empty strings are dropped, so a key that was
 * missing when read is still missing when written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.model.AdLogInfo;
import com.kwad.sdk.core.adlog.reporter.AdLogExtra;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.core.codec.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Converts {@link AdLogInfo} to and from JSON. When writing, zero numbers and empty
 * strings are left out.
 */
public final class AdLogInfoParser implements JsonConverter {
    /**
     * Called through the JsonConverter interface; the model must really be an AdLogInfo, or the
     * cast below throws ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // All reading lives in readFields so that parseJson stays a thin adapter over the
        // interface.
        readFields((AdLogInfo) model, json);
    }

    /**
     * Like parseJson, it accepts any JsonModel but casts to AdLogInfo, so another model type fails
     * with ClassCastException.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // The returned object is the one writeFields filled, which is the caller's json whenever
        // that was not null.
        return writeFields((AdLogInfo) model, json);
    }

    /**
     * Overwrites the model field by field from json. Each key comes from a decoder call made at
     * that moment, so renaming an AdLogInfo field does not change the key it is read from.
     */
    private static void readFields(AdLogInfo adLogInfo, JSONObject json) {
        // A null object leaves the model untouched: the nested models and every scalar keep
        // whatever values they already had.
        if (json == null) {
            return;
        }
        // A new AdTemplate replaces any earlier one on every read, even when the key below is
        // absent, so a model parsed twice never keeps a template from the first pass.
        adLogInfo.adTemplate = new AdTemplate();
        // optJSONObject yields null when the key is missing or its value is not an object; that
        // null goes straight into AdTemplate.parseJson.
        adLogInfo.adTemplate.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 240)));
        // Stored as the raw nested JSONObject, not copied into a model, and left null when the key
        // is absent or not an object.
        adLogInfo.extraJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 103));
        // optInt gives 0 for a missing key or a non-numeric value, so 0 stands for "not present";
        // writeFields uses the same convention when it skips zeros.
        adLogInfo.actionType = json.optInt(StringDecoder.decode(new byte[]{}, 230));
        adLogInfo.subActionType = json.optInt(StringDecoder.decode(new byte[]{}, 155));
        adLogInfo.pageType = json.optInt(StringDecoder.decode(new byte[]{}, 43));
        adLogInfo.adStyle = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 185));
        adLogInfo.clickType = json.optInt(StringDecoder.decode(new byte[]{}, 117));
        adLogInfo.clickArea = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 120));
        // optString gives an empty string for a missing key, so only the explicit-null case needs
        // the check that follows.
        adLogInfo.actionName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 54));
        // optString returns the text "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(adLogInfo.actionName)) {
            // After this step a JSON null and a missing key look the same, and writeFields will
            // omit the key. A real string whose text is "null" is also turned into empty here.
            adLogInfo.actionName = "";
        }
        // Read with optLong, not optInt, so creative ids above the int range survive; a missing
        // key gives 0L.
        adLogInfo.creativeId = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 131));
        adLogInfo.playCount = json.optInt(StringDecoder.decode(new byte[]{}, 17));
        // Durations and the time fields below are longs and default to 0 when absent, the same as
        // the ints.
        adLogInfo.durationMs = json.optLong(StringDecoder.decode(new byte[]{}, 201));
        adLogInfo.adnType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 30));
        adLogInfo.adnName = json.optString(StringDecoder.decode(new byte[]{}, 151));
        if (JSONObject.NULL.toString().equals(adLogInfo.adnName)) {
            adLogInfo.adnName = "";
        }
        adLogInfo.adnSource = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 116));
        adLogInfo.loadType = json.optInt(StringDecoder.decode(new byte[]{}, 223));
        adLogInfo.requestUrl = json.optString(StringDecoder.decode(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(adLogInfo.requestUrl)) {
            adLogInfo.requestUrl = "";
        }
        adLogInfo.installStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 24));
        adLogInfo.installPackage = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 24));
        if (JSONObject.NULL.toString().equals(adLogInfo.installPackage)) {
            adLogInfo.installPackage = "";
        }
        adLogInfo.downloadType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 172));
        adLogInfo.downloadSource = json.optInt(StringDecoder.decode(new byte[]{}, 172));
        adLogInfo.retryCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 176));
        adLogInfo.errorMessage = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 87));
        if (JSONObject.NULL.toString().equals(adLogInfo.errorMessage)) {
            adLogInfo.errorMessage = "";
        }
        adLogInfo.errorDetail = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(adLogInfo.errorDetail)) {
            adLogInfo.errorDetail = "";
        }
        adLogInfo.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 82));
        adLogInfo.errorType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 83));
        adLogInfo.landingUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 169));
        if (JSONObject.NULL.toString().equals(adLogInfo.landingUrl)) {
            adLogInfo.landingUrl = "";
        }
        adLogInfo.pageUrl = json.optString(StringDecoder.decode(new byte[]{}, 195));
        if (JSONObject.NULL.toString().equals(adLogInfo.pageUrl)) {
            adLogInfo.pageUrl = "";
        }
        adLogInfo.landingPageType = json.optInt(StringDecoder.decode(new byte[]{}, 255));
        adLogInfo.closeType = json.optInt(StringDecoder.decode(new byte[]{}, 76));
        adLogInfo.startTime = json.optLong(StringDecoder.decode(new byte[]{}, 135));
        adLogInfo.loadTime = json.optLong(StringDecoder.decode(new byte[]{}, 104));
        adLogInfo.endTime = json.optLong(StringDecoder.decode(new byte[]{}, 254));
        adLogInfo.elementType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 150));
        adLogInfo.triggerType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 57));
        adLogInfo.downloadStatus = json.optInt(StringDecoder.decode(new byte[]{}, 172));
        adLogInfo.convertType = json.optInt(StringDecoder.decode(new byte[]{}, 203));
        // As with adTemplate, a fresh AdLogExtra is made on every read, so any earlier one is
        // always dropped.
        adLogInfo.logExtra = new AdLogExtra();
        // If the key is missing, AdLogExtra.parseJson receives null from optJSONObject, the same
        // as the template above.
        adLogInfo.logExtra.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 194)));
        adLogInfo.slotPosition = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 113));
        adLogInfo.playDuration = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 210));
        adLogInfo.playStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 10));
        adLogInfo.impressionType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 76));
        adLogInfo.renderType = json.optInt(StringDecoder.decode(new byte[]{}, 224));
        // Unlike the integer readers, org.json's optDouble returns NaN, not 0, when the key is
        // missing.
        adLogInfo.price = json.optDouble(StringDecoder.decode(new byte[]{}, 56));
        adLogInfo.extraInfo = json.optString(StringDecoder.decode(new byte[]{}, 214));
        // The same null-text folding as actionName, applied to the last few string fields so that
        // each is empty when absent.
        if (JSONObject.NULL.toString().equals(adLogInfo.extraInfo)) {
            adLogInfo.extraInfo = "";
        }
        adLogInfo.networkType = json.optInt(StringDecoder.decode(new byte[]{}, 91));
        adLogInfo.cacheStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 239));
        adLogInfo.adxResult = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 46));
        adLogInfo.bidType = json.optInt(StringDecoder.decode(new byte[]{}, 185));
        adLogInfo.checkStatus = json.optInt(StringDecoder.decode(new byte[]{}, 33));
        adLogInfo.requestType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 53));
        adLogInfo.reportCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 216));
        adLogInfo.traceId = json.optString(StringDecoder.decode(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(adLogInfo.traceId)) {
            adLogInfo.traceId = "";
        }
    }

    /**
     * Writes the model into json, or into a new JSONObject when json is null, and returns that
     * object. Each key comes from a decoder call, as in readFields.
     */
    private static JSONObject writeFields(AdLogInfo adLogInfo, JSONObject json) {
        // A non-null json is filled in place, so keys already in it stay unless they are written
        // again below.
        JSONObject target = json == null ? new JSONObject() : json;
        // The nested models and extraJson go to JsonUtils without a zero or empty check; whatever
        // happens with a null value is decided there.
        JsonUtils.putModel(target, NativeStringDecoder.decodeString(new byte[]{}, 108), adLogInfo.adTemplate);
        JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 127), adLogInfo.extraJson);
        // Example: actionType 0 adds no key. Reading that output back with optInt gives 0 again,
        // so the value comes through unchanged without taking space. actionType 3 is written as
        // the int 3.
        if (adLogInfo.actionType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 242), adLogInfo.actionType);
        }
        if (adLogInfo.subActionType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 12), adLogInfo.subActionType);
        }
        if (adLogInfo.pageType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 208), adLogInfo.pageType);
        }
        if (adLogInfo.adStyle != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 248), adLogInfo.adStyle);
        }
        if (adLogInfo.clickType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 147), adLogInfo.clickType);
        }
        if (adLogInfo.clickArea != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 251), adLogInfo.clickArea);
        }
        // The string fields are copied into a local and then checked for null and for "". Both are
        // skipped, while a single space is not empty and is written.
        String actionName = adLogInfo.actionName;
        if (actionName != null && !actionName.equals("")) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 3), adLogInfo.actionName);
        }
        // A long compared against the int literal 0; the literal is widened, so only 0L is
        // skipped.
        if (adLogInfo.creativeId != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 114), adLogInfo.creativeId);
        }
        if (adLogInfo.playCount != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 192), adLogInfo.playCount);
        }
        // durationMs of 0 is omitted, like the ints; readFields restores it as 0 through optLong.
        if (adLogInfo.durationMs != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 108), adLogInfo.durationMs);
        }
        if (adLogInfo.adnType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 54), adLogInfo.adnType);
        }
        String adnName = adLogInfo.adnName;
        if (adnName != null && !adnName.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 100), adLogInfo.adnName);
        }
        if (adLogInfo.adnSource != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 231), adLogInfo.adnSource);
        }
        if (adLogInfo.loadType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 88), adLogInfo.loadType);
        }
        String requestUrl = adLogInfo.requestUrl;
        if (requestUrl != null && !requestUrl.equals("")) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 176), adLogInfo.requestUrl);
        }
        if (adLogInfo.installStatus != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 187), adLogInfo.installStatus);
        }
        String installPackage = adLogInfo.installPackage;
        if (installPackage != null && !installPackage.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 28), adLogInfo.installPackage);
        }
        if (adLogInfo.downloadType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 222), adLogInfo.downloadType);
        }
        if (adLogInfo.downloadSource != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 32), adLogInfo.downloadSource);
        }
        if (adLogInfo.retryCount != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 68), adLogInfo.retryCount);
        }
        String errorMessage = adLogInfo.errorMessage;
        if (errorMessage != null && !errorMessage.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 30), adLogInfo.errorMessage);
        }
        String errorDetail = adLogInfo.errorDetail;
        if (errorDetail != null && !errorDetail.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 3), adLogInfo.errorDetail);
        }
        if (adLogInfo.errorCode != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 33), adLogInfo.errorCode);
        }
        if (adLogInfo.errorType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 43), adLogInfo.errorType);
        }
        String landingUrl = adLogInfo.landingUrl;
        if (landingUrl != null && !landingUrl.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 73), adLogInfo.landingUrl);
        }
        String pageUrl = adLogInfo.pageUrl;
        if (pageUrl != null && !pageUrl.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 23), adLogInfo.pageUrl);
        }
        if (adLogInfo.landingPageType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 161), adLogInfo.landingPageType);
        }
        if (adLogInfo.closeType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 138), adLogInfo.closeType);
        }
        if (adLogInfo.startTime != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 25), adLogInfo.startTime);
        }
        if (adLogInfo.loadTime != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 90), adLogInfo.loadTime);
        }
        if (adLogInfo.endTime != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 192), adLogInfo.endTime);
        }
        if (adLogInfo.elementType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 55), adLogInfo.elementType);
        }
        if (adLogInfo.triggerType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 233), adLogInfo.triggerType);
        }
        if (adLogInfo.downloadStatus != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 54), adLogInfo.downloadStatus);
        }
        if (adLogInfo.convertType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 81), adLogInfo.convertType);
        }
        // logExtra is written unconditionally, like adTemplate. Its position among the numeric
        // fields has no effect on lookups, since JSONObject keys are found by name.
        JsonUtils.putModel(target, StringDecoder.decode(new byte[]{}, 125), adLogInfo.logExtra);
        if (adLogInfo.slotPosition != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 210), adLogInfo.slotPosition);
        }
        if (adLogInfo.playDuration != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 17), adLogInfo.playDuration);
        }
        if (adLogInfo.playStatus != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 154), adLogInfo.playStatus);
        }
        if (adLogInfo.impressionType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 201), adLogInfo.impressionType);
        }
        if (adLogInfo.renderType != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 222), adLogInfo.renderType);
        }
        // An exact comparison with 0.0; -0.0 compares equal to 0.0 and is skipped too, while any
        // other value, such as 0.01, is written.
        if (adLogInfo.price != 0.0d) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 138), adLogInfo.price);
        }
        String extraInfo = adLogInfo.extraInfo;
        // The same null-or-empty rule as the other strings, so an extraInfo that readFields folded
        // from JSON null is not written back.
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 220), adLogInfo.extraInfo);
        }
        if (adLogInfo.networkType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 51), adLogInfo.networkType);
        }
        if (adLogInfo.cacheStatus != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 99), adLogInfo.cacheStatus);
        }
        if (adLogInfo.adxResult != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 11), adLogInfo.adxResult);
        }
        if (adLogInfo.bidType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 95), adLogInfo.bidType);
        }
        if (adLogInfo.checkStatus != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 162), adLogInfo.checkStatus);
        }
        if (adLogInfo.requestType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 145), adLogInfo.requestType);
        }
        if (adLogInfo.reportCount != 0) {
            JsonUtils.putValue(target, NativeStringDecoder.decodeString(new byte[]{}, 158), adLogInfo.reportCount);
        }
        // traceId follows the same rule; it is the last field written, so target is complete once
        // this block runs.
        String traceId = adLogInfo.traceId;
        if (traceId != null && !traceId.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 109), adLogInfo.traceId);
        }
        // The caller gets the object that was passed in when it was not null, so ignoring the
        // return value still leaves the data in its own json.
        return target;
    }
}
