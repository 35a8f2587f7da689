/*
 * Copies a ReportEvent's fields into an org.json JSONObject and reads them back out again. The two
 * JsonConverter entry points each cast the model to ReportEvent and pass it to a private static
 * helper. The class has no fields, so all state lives in the event and the JSON object given to
 * each call. parseFields reads every field it lists, makes new URLPackage and ReportDetail
 * children, and leaves their contents to each child's own parseJson. buildFields goes the other
 * way, writing into the caller's object or a new one and handing the nested models to
 * JsonUtils.putJsonModel. Each key string comes from a decoder call made at the moment it is
 * needed, and nothing is kept between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.text.codec.decode.StringDecoder;

import org.json.JSONObject;

/**
 * A single instance can serve any number of events, because each call works only on the arguments
 * it is given.
 */
public final class ReportJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any JsonModel that is not a ReportEvent. A null
        // model gets past the cast, and fails only when parseFields assigns its first field to a
        // non-null JSON object.
        parseFields((ReportEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns whatever buildFields returns. That is the caller's own object, now mutated, when
        // one is passed, or a new JSONObject when the argument is null.
        return buildFields((ReportEvent) jsonModel, jSONObject);
    }

    // JSON keys are decoded at runtime; a JSON null read as a string is stored as "".
    private static void parseFields(ReportEvent reportEvent, JSONObject jSONObject) {
        // A null source returns before anything is assigned, so the event and its existing
        // urlPackage, referUrlPackage and reportDetail stay exactly as they were.
        if (jSONObject == null) {
            return;
        }
        // optLong gives 0 both for a missing key and for a value it cannot read as a number. A
        // zero timestamp and an absent one therefore look the same after parsing.
        reportEvent.timestamp = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 177));
        reportEvent.sessionId = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 213));
        // For a JSON null, org.json's optString returns the text "null", which is also what
        // JSONObject.NULL.toString() yields. Example: a null value reads as "null", matches, and
        // is stored as "". A missing key already gives "", and a real string "null" is cleared the
        // same way.
        if (JSONObject.NULL.toString().equals(reportEvent.sessionId)) {
            reportEvent.sessionId = "";
        }
        reportEvent.seqId = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 17));
        reportEvent.channelSeqId = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 96));
        // Keys for some fields come from NativeStringDecoder and others from StringDecoder. Each
        // call is evaluated in full every time, so the cost of decoding is paid on every parse.
        reportEvent.actionType = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 65));
        reportEvent.actionId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 4));
        if (JSONObject.NULL.toString().equals(reportEvent.actionId)) {
            reportEvent.actionId = "";
        }
        reportEvent.llsid = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 133));
        // optJSONObject returns null when the key is missing or its value is not an object, so
        // extraParams and clientParams may end up null here.
        reportEvent.extraParams = jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 160));
        reportEvent.clientParams = jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 198));
        reportEvent.posId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 94));
        reportEvent.contentType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 200));
        reportEvent.realShowType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 119));
        reportEvent.photoId = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 236));
        reportEvent.position = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 91));
        reportEvent.playDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 96));
        reportEvent.stayDuration = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 135));
        reportEvent.loadDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 106));
        reportEvent.intervalDuration = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 218));
        reportEvent.blockDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 29));
        reportEvent.blockTimes = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 168));
        reportEvent.retryCount = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 192));
        reportEvent.viewCount = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 206));
        reportEvent.clickCount = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 109));
        // The two-argument optInt uses its fallback only when the key is missing or cannot be read
        // as an int. The fallback is parsed from a decoded string by new Integer on every call.
        // That constructor throws NumberFormatException on text that is not an integer, which
        // would abort the parse after the earlier fields had already been assigned.
        reportEvent.contentSourceType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 155), new Integer(StringDecoder.decodeString(new byte[]{}, 23)).intValue());
        reportEvent.adStyle = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 83));
        reportEvent.entryPageSource = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(reportEvent.entryPageSource)) {
            reportEvent.entryPageSource = "";
        }
        // A new URLPackage replaces any earlier one on every parse, even when the key is absent.
        // In that case optJSONObject returns null, and that null is what this object's parseJson
        // receives.
        reportEvent.urlPackage = new URLPackage();
        reportEvent.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 79)));
        // referUrlPackage follows the same pattern as urlPackage: a fresh instance, filled from
        // whatever optJSONObject returns for its key.
        reportEvent.referUrlPackage = new URLPackage();
        reportEvent.referUrlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 105)));
        reportEvent.sourceId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 140));
        reportEvent.tabName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(reportEvent.tabName)) {
            reportEvent.tabName = "";
        }
        // optJSONArray gives null for a missing key or a non-array value. itemList, tagList and
        // the later list fields can therefore all be null after a parse.
        reportEvent.itemList = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 103));
        reportEvent.tagList = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 111));
        // ReportDetail is a nested type of ReportEvent. Like the URL packages, it is recreated
        // before its own parseJson runs, so nothing from a previous detail survives.
        reportEvent.reportDetail = new ReportEvent.ReportDetail();
        reportEvent.reportDetail.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 78)));
        reportEvent.actionStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 136));
        reportEvent.retryTimes = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 116));
        // requestStatus is one of six int fields, with contentSourceType, playStatus, errorCode,
        // pageType and cacheStatus, that read with a fallback. Each of them is written
        // unconditionally by buildFields.
        reportEvent.requestStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 138), new Integer(StringDecoder.decodeString(new byte[]{}, 209)).intValue());
        reportEvent.loadStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 81));
        reportEvent.playStatus = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 38), new Integer(StringDecoder.decodeString(new byte[]{}, 93)).intValue());
        // Every string field is cleaned right after it is read, so no field ever holds the text
        // "null" between one statement and the next.
        reportEvent.extraMessage = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 97));
        if (JSONObject.NULL.toString().equals(reportEvent.extraMessage)) {
            reportEvent.extraMessage = "";
        }
        reportEvent.errorMsg = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 140));
        if (JSONObject.NULL.toString().equals(reportEvent.errorMsg)) {
            reportEvent.errorMsg = "";
        }
        // errorCode takes both its key and its fallback from NativeStringDecoder. The other
        // fallback fields use StringDecoder for the fallback.
        reportEvent.errorCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 202), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 216)).intValue());
        reportEvent.creativeId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 39));
        reportEvent.creativeTag = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(reportEvent.creativeTag)) {
            reportEvent.creativeTag = "";
        }
        reportEvent.clientExtra = jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 106));
        reportEvent.resultList = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 158));
        reportEvent.downloadDuration = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 134));
        // As with the other fallback reads, a key that is present but holds a non-numeric value
        // also falls back rather than yielding 0.
        reportEvent.pageType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 42), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 228)).intValue());
        reportEvent.downloadSource = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 79));
        reportEvent.installStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 213));
        reportEvent.viewStatus = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1));
        reportEvent.idList = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 160));
        // optBoolean returns false when the key is missing or the value is not a boolean. This
        // matches buildFields, which writes isCached only when it is true.
        reportEvent.isCached = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 25));
        reportEvent.cacheKey = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(reportEvent.cacheKey)) {
            reportEvent.cacheKey = "";
        }
        // cacheStatus is read with a fallback too. An object with no cache status key ends up with
        // the decoded default, not 0.
        reportEvent.cacheStatus = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 0), new Integer(StringDecoder.decodeString(new byte[]{}, 245)).intValue());
        reportEvent.clickTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 47));
        reportEvent.showTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 40));
        // showCount is read as an int, while clickTime and showTime above are longs. optInt would
        // truncate a larger stored number to fit.
        reportEvent.showCount = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 65));
        reportEvent.pageName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 40));
        if (JSONObject.NULL.toString().equals(reportEvent.pageName)) {
            reportEvent.pageName = "";
        }
        reportEvent.pageEnterTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 98));
        reportEvent.pageLeaveTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 164));
        // The page timing fields are read independently. Nothing checks that pageStayTime agrees
        // with pageLeaveTime minus pageEnterTime.
        reportEvent.pageStayTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 56));
        reportEvent.renderTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 106));
        reportEvent.renderType = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 168));
        if (JSONObject.NULL.toString().equals(reportEvent.renderType)) {
            reportEvent.renderType = "";
        }
        reportEvent.templateVersion = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(reportEvent.templateVersion)) {
            reportEvent.templateVersion = "";
        }
        reportEvent.loadStartTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 7));
        reportEvent.loadEndTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 231));
        reportEvent.loadType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 183));
        // loadSteps and costList keep whatever array the input holds, or null. Their elements are
        // not inspected or converted here.
        reportEvent.loadSteps = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 48));
        reportEvent.loadCost = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 42));
        reportEvent.costList = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 54));
        reportEvent.customKey = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 146));
        if (JSONObject.NULL.toString().equals(reportEvent.customKey)) {
            reportEvent.customKey = "";
        }
        reportEvent.customValue = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 6));
        if (JSONObject.NULL.toString().equals(reportEvent.customValue)) {
            reportEvent.customValue = "";
        }
        reportEvent.requestUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(reportEvent.requestUrl)) {
            reportEvent.requestUrl = "";
        }
        reportEvent.requestMethod = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(reportEvent.requestMethod)) {
            reportEvent.requestMethod = "";
        }
        reportEvent.responseMessage = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 204));
        if (JSONObject.NULL.toString().equals(reportEvent.responseMessage)) {
            reportEvent.responseMessage = "";
        }
        // networkType uses optInt without a fallback, so a missing key and an explicit 0 both
        // store 0.
        reportEvent.networkType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 64));
        reportEvent.networkName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 187));
        if (JSONObject.NULL.toString().equals(reportEvent.networkName)) {
            reportEvent.networkName = "";
        }
        reportEvent.hostName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 200));
        if (JSONObject.NULL.toString().equals(reportEvent.hostName)) {
            reportEvent.hostName = "";
        }
        reportEvent.trace = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 126));
        if (JSONObject.NULL.toString().equals(reportEvent.trace)) {
            reportEvent.trace = "";
        }
        reportEvent.resultType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 144));
        reportEvent.resultCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 77));
        // sdkVersion and appVersion are plain strings. They get the same "null"-to-empty cleaning
        // as every other optString field, and no format check.
        reportEvent.sdkVersion = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 4));
        if (JSONObject.NULL.toString().equals(reportEvent.sdkVersion)) {
            reportEvent.sdkVersion = "";
        }
        reportEvent.appVersion = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 131));
        if (JSONObject.NULL.toString().equals(reportEvent.appVersion)) {
            reportEvent.appVersion = "";
        }
        reportEvent.componentName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 252));
        if (JSONObject.NULL.toString().equals(reportEvent.componentName)) {
            reportEvent.componentName = "";
        }
        reportEvent.sdkType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 90));
        // startCount, useTime and totalCost are longs read with optLong, so each defaults to 0
        // when absent.
        reportEvent.startCount = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 208));
        reportEvent.useTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 8));
        reportEvent.totalCost = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 120));
        reportEvent.extraTag = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 106));
        if (JSONObject.NULL.toString().equals(reportEvent.extraTag)) {
            reportEvent.extraTag = "";
        }
        // This is the last assignment. On every call with a non-null source, parseFields resets
        // each field it names, so an event parsed twice keeps nothing from the first pass in these
        // fields.
        reportEvent.extraValue = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 169));
        if (JSONObject.NULL.toString().equals(reportEvent.extraValue)) {
            reportEvent.extraValue = "";
        }
    }

    // Zero numbers and empty strings are left out; some fields are always written.
    private static JSONObject buildFields(ReportEvent reportEvent, JSONObject jSONObject) {
        // When the caller passes an object, keys already in it are never removed. Example: if the
        // object already holds a timestamp entry and the event's timestamp is 0, the old entry
        // stays, because the put below is skipped.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero field is skipped. Since optLong reads a missing key as 0, leaving the key out
        // loses nothing for a reader that uses the same defaults.
        if (reportEvent.timestamp != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 97), reportEvent.timestamp);
        }
        // The null guard covers events built or changed elsewhere. parseFields itself never leaves
        // a string field null, because optString and the cleaning step always yield a string.
        if (reportEvent.sessionId != null && !reportEvent.sessionId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 140), reportEvent.sessionId);
        }
        if (reportEvent.seqId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 154), reportEvent.seqId);
        }
        if (reportEvent.channelSeqId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 75), reportEvent.channelSeqId);
        }
        if (reportEvent.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 165), reportEvent.actionType);
        }
        if (reportEvent.actionId != null && !reportEvent.actionId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 186), reportEvent.actionId);
        }
        if (reportEvent.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 16), reportEvent.llsid);
        }
        // extraParams and clientParams are passed to JsonUtils.putValue with no guard, even when
        // they are null.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 223), reportEvent.extraParams);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 176), reportEvent.clientParams);
        if (reportEvent.posId != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 152), reportEvent.posId);
        }
        if (reportEvent.contentType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), reportEvent.contentType);
        }
        if (reportEvent.realShowType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 238), reportEvent.realShowType);
        }
        if (reportEvent.photoId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 145), reportEvent.photoId);
        }
        if (reportEvent.position != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 113), reportEvent.position);
        }
        if (reportEvent.playDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 133), reportEvent.playDuration);
        }
        if (reportEvent.stayDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 36), reportEvent.stayDuration);
        }
        if (reportEvent.loadDuration != 0) {
            // Each numeric field has its own zero check, so reordering these blocks changes only
            // the order in which keys are inserted, not which keys appear.
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 186), reportEvent.loadDuration);
        }
        if (reportEvent.intervalDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 191), reportEvent.intervalDuration);
        }
        if (reportEvent.blockDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 243), reportEvent.blockDuration);
        }
        if (reportEvent.blockTimes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 141), reportEvent.blockTimes);
        }
        if (reportEvent.retryCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 46), reportEvent.retryCount);
        }
        if (reportEvent.viewCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 213), reportEvent.viewCount);
        }
        if (reportEvent.clickCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 200), reportEvent.clickCount);
        }
        // contentSourceType is written even when it is 0. A reader using the fallback would
        // otherwise turn a missing key into the fallback value and lose the explicit 0.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 248), reportEvent.contentSourceType);
        if (reportEvent.adStyle != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 28), reportEvent.adStyle);
        }
        if (reportEvent.entryPageSource != null && !reportEvent.entryPageSource.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 114), reportEvent.entryPageSource);
        }
        // Nested models go through putJsonModel rather than putValue, so JsonUtils serialises each
        // child model itself.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 148), reportEvent.urlPackage);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decodeString(new byte[]{}, 131), reportEvent.referUrlPackage);
        if (reportEvent.sourceId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 52), reportEvent.sourceId);
        }
        if (reportEvent.tabName != null && !reportEvent.tabName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 224), reportEvent.tabName);
        }
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 113), reportEvent.itemList);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 85), reportEvent.tagList);
        // reportDetail is handed over with no null check, like the two URL packages.
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 131), reportEvent.reportDetail);
        if (reportEvent.actionStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 32), reportEvent.actionStatus);
        }
        if (reportEvent.retryTimes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 112), reportEvent.retryTimes);
        }
        // requestStatus, playStatus, errorCode, pageType and cacheStatus are always written. These
        // are the same ints that parseFields reads with a fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 133), reportEvent.requestStatus);
        if (reportEvent.loadStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 181), reportEvent.loadStatus);
        }
        // playStatus is always written, so a 0 here keeps the reader from substituting its
        // fallback.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 161), reportEvent.playStatus);
        if (reportEvent.extraMessage != null && !reportEvent.extraMessage.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 199), reportEvent.extraMessage);
        }
        if (reportEvent.errorMsg != null && !reportEvent.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 221), reportEvent.errorMsg);
        }
        // errorCode is written even as 0. Example: an event with errorCode 0 yields an entry
        // holding 0 rather than no entry at all.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), reportEvent.errorCode);
        if (reportEvent.creativeId != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 17), reportEvent.creativeId);
        }
        if (reportEvent.creativeTag != null && !reportEvent.creativeTag.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 65), reportEvent.creativeTag);
        }
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 169), reportEvent.clientExtra);
        // clientExtra, resultList, idList, loadSteps and costList are all passed through without
        // guards, whatever their contents or nullness.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 131), reportEvent.resultList);
        if (reportEvent.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 127), reportEvent.downloadDuration);
        }
        // pageType is always written, for the same reason as the other fallback-read ints.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 69), reportEvent.pageType);
        if (reportEvent.downloadSource != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 134), reportEvent.downloadSource);
        }
        if (reportEvent.installStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 55), reportEvent.installStatus);
        }
        if (reportEvent.viewStatus != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 238), reportEvent.viewStatus);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 51), reportEvent.idList);
        // Only true is written. A false flag and a missing key both come back as false through
        // optBoolean.
        if (reportEvent.isCached) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 71), reportEvent.isCached);
        }
        if (reportEvent.cacheKey != null && !reportEvent.cacheKey.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 226), reportEvent.cacheKey);
        }
        // cacheStatus is always written, even at 0.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 154), reportEvent.cacheStatus);
        if (reportEvent.clickTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 20), reportEvent.clickTime);
        }
        if (reportEvent.showTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 35), reportEvent.showTime);
        }
        // showCount is an int and is written only when it is non-zero.
        if (reportEvent.showCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 191), reportEvent.showCount);
        }
        if (reportEvent.pageName != null && !reportEvent.pageName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 5), reportEvent.pageName);
        }
        if (reportEvent.pageEnterTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 195), reportEvent.pageEnterTime);
        }
        if (reportEvent.pageLeaveTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 220), reportEvent.pageLeaveTime);
        }
        if (reportEvent.pageStayTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 115), reportEvent.pageStayTime);
        }
        if (reportEvent.renderTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 240), reportEvent.renderTime);
        }
        // renderType and templateVersion are written only when they are non-empty. An event whose
        // values were cleaned from a JSON null in parseFields therefore writes neither key.
        if (reportEvent.renderType != null && !reportEvent.renderType.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 160), reportEvent.renderType);
        }
        if (reportEvent.templateVersion != null && !reportEvent.templateVersion.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 81), reportEvent.templateVersion);
        }
        if (reportEvent.loadStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 230), reportEvent.loadStartTime);
        }
        if (reportEvent.loadEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 25), reportEvent.loadEndTime);
        }
        if (reportEvent.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 102), reportEvent.loadType);
        }
        // loadSteps goes out unguarded, unlike loadCost just below, which is skipped when it is 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 67), reportEvent.loadSteps);
        if (reportEvent.loadCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 237), reportEvent.loadCost);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 4), reportEvent.costList);
        if (reportEvent.customKey != null && !reportEvent.customKey.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 34), reportEvent.customKey);
        }
        if (reportEvent.customValue != null && !reportEvent.customValue.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 143), reportEvent.customValue);
        }
        // Request URL, method and response message are each checked on their own, so any subset of
        // them can appear.
        if (reportEvent.requestUrl != null && !reportEvent.requestUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 2), reportEvent.requestUrl);
        }
        if (reportEvent.requestMethod != null && !reportEvent.requestMethod.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 149), reportEvent.requestMethod);
        }
        if (reportEvent.responseMessage != null && !reportEvent.responseMessage.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 187), reportEvent.responseMessage);
        }
        // A networkType of 0 is dropped, which matches optInt reading a missing key as 0 in
        // parseFields.
        if (reportEvent.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 237), reportEvent.networkType);
        }
        if (reportEvent.networkName != null && !reportEvent.networkName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 80), reportEvent.networkName);
        }
        if (reportEvent.hostName != null && !reportEvent.hostName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 84), reportEvent.hostName);
        }
        if (reportEvent.trace != null && !reportEvent.trace.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 228), reportEvent.trace);
        }
        if (reportEvent.resultType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 21), reportEvent.resultType);
        }
        if (reportEvent.resultCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 32), reportEvent.resultCode);
        }
        // sdkVersion and appVersion are written only when non-empty. No default version is filled
        // in for a blank value.
        if (reportEvent.sdkVersion != null && !reportEvent.sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 188), reportEvent.sdkVersion);
        }
        if (reportEvent.appVersion != null && !reportEvent.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 119), reportEvent.appVersion);
        }
        if (reportEvent.componentName != null && !reportEvent.componentName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 78), reportEvent.componentName);
        }
        // sdkType and startCount use the same zero-means-absent rule as the other counters.
        if (reportEvent.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 7), reportEvent.sdkType);
        }
        if (reportEvent.startCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 51), reportEvent.startCount);
        }
        if (reportEvent.useTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 45), reportEvent.useTime);
        }
        if (reportEvent.totalCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 217), reportEvent.totalCost);
        }
        if (reportEvent.extraTag != null && !reportEvent.extraTag.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 175), reportEvent.extraTag);
        }
        // extraValue and extraTag are checked independently, so either can be written without the
        // other.
        if (reportEvent.extraValue != null && !reportEvent.extraValue.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 121), reportEvent.extraValue);
        }
        // Returns the caller's object when one was given, otherwise the new object from the top of
        // the method. Either way it now holds all the unconditional keys, plus each guarded key
        // whose value passed its check.
        return jSONObject;
    }
}
