/*
 * Converts a SplashMonitorInfo model to and from an org.json JSONObject, field by field. toJson
 * and parseJson cast the generic JsonModel to SplashMonitorInfo and delegate to writeFields and
 * readFields. Every JSON key comes from a call to NativeStringDecoder.decodeString or
 * StringDecoder.decode with a byte array and a number, so the key text is only known at runtime.
 * The writer leaves out scalar fields that hold their default (0, false, null or empty string),
 * and the reader's opt calls turn an absent key back into that same default, so omitted fields
 * read back unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcrypt.runtime.core.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models; the casts in both entry points
 * mean passing a model of another JsonModel type throws ClassCastException.
 */
public final class SplashMonitorInfoConverter implements JsonConverter {
    /**
     * Fills the given model in place from the JSON; a null JSONObject leaves the model untouched,
     * as readFields returns at once.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashMonitorInfo) jsonModel, jSONObject);
    }

    /**
     * Returns the object that received the fields: the caller's JSONObject when one is given,
     * otherwise a new one.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashMonitorInfo) jsonModel, jSONObject);
    }

    /**
     * Writes one key per field in a fixed order; numeric and boolean fields are written only when
     * not 0 or false, and string fields only when non-null and non-empty, which keeps the output
     * small. Writing into a caller's object adds or overwrites keys and keeps the keys already
     * there.
     */
    private static JSONObject writeFields(SplashMonitorInfo splashMonitorInfo, JSONObject jSONObject) {
        // Lets callers pass null to get a fresh object instead of merging into an existing one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Example of the zero rule: status 0 writes no key, while status 3 writes the decoded key
        // with value 3; on reading, the missing key gives optInt's default 0, so both cases read
        // back as they were.
        if (splashMonitorInfo.status != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 71), splashMonitorInfo.status);
        }
        if (splashMonitorInfo.type != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 125), splashMonitorInfo.type);
        }
        // An empty preloadId is treated like null and not written, so reading it back yields ""
        // from optString rather than null.
        if (splashMonitorInfo.preloadId != null && !splashMonitorInfo.preloadId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 142), splashMonitorInfo.preloadId);
        }
        if (splashMonitorInfo.checkStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 35), splashMonitorInfo.checkStatus);
        }
        if (splashMonitorInfo.loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 184), splashMonitorInfo.loadDataTime);
        }
        if (splashMonitorInfo.beforeLoadDataTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 236), splashMonitorInfo.beforeLoadDataTime);
        }
        if (splashMonitorInfo.checkDataTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 229), splashMonitorInfo.checkDataTime);
        }
        if (splashMonitorInfo.loadAndCheckDataTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 126), splashMonitorInfo.loadAndCheckDataTime);
        }
        if (splashMonitorInfo.costTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 246), splashMonitorInfo.costTime);
        }
        // The ids list is handed to JsonUtils.putValue with no null or empty check, unlike the
        // scalar fields; how a null or empty list is stored depends on that helper.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 66), splashMonitorInfo.ids);
        if (splashMonitorInfo.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 28), splashMonitorInfo.count);
        }
        if (splashMonitorInfo.cacheValidTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 206), splashMonitorInfo.cacheValidTime);
        }
        if (splashMonitorInfo.size != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 188), splashMonitorInfo.size);
        }
        if (splashMonitorInfo.url != null && !splashMonitorInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 5), splashMonitorInfo.url);
        }
        if (splashMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 26), splashMonitorInfo.creativeId);
        }
        if (splashMonitorInfo.materialType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 28), splashMonitorInfo.materialType);
        }
        if (splashMonitorInfo.totalCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 179), splashMonitorInfo.totalCount);
        }
        // Like ids, creativeIds and preloadIds are passed without any guard; their element types
        // must match what readFields later casts to, namely String.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 197), splashMonitorInfo.creativeIds);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), splashMonitorInfo.preloadIds);
        if (splashMonitorInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 175), splashMonitorInfo.posId);
        }
        if (splashMonitorInfo.viewSource != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 2), splashMonitorInfo.viewSource);
        }
        // elementTypes is also passed unguarded; readFields casts each of its elements back to
        // Integer.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 255), splashMonitorInfo.elementTypes);
        if (splashMonitorInfo.interactiveStyle != null && !splashMonitorInfo.interactiveStyle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 89), splashMonitorInfo.interactiveStyle);
        }
        if (splashMonitorInfo.interactivityDefaultStyle != null && !splashMonitorInfo.interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 136), splashMonitorInfo.interactivityDefaultStyle);
        }
        if (splashMonitorInfo.showEndTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 184), splashMonitorInfo.showEndTime);
        }
        // Booleans follow the same default rule: only true is written, and an absent key reads
        // back as false through optBoolean.
        if (splashMonitorInfo.isRotateComposeTimeout) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 41), splashMonitorInfo.isRotateComposeTimeout);
        }
        if (splashMonitorInfo.tkDefaultTimeout != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 66), splashMonitorInfo.tkDefaultTimeout);
        }
        if (splashMonitorInfo.soSource != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 170), splashMonitorInfo.soSource);
        }
        if (splashMonitorInfo.soLoadTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 110), splashMonitorInfo.soLoadTime);
        }
        if (splashMonitorInfo.offlineSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 131), splashMonitorInfo.offlineSource);
        }
        if (splashMonitorInfo.offlineLoadTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 83), splashMonitorInfo.offlineLoadTime);
        }
        if (splashMonitorInfo.tkFileLoadTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 181), splashMonitorInfo.tkFileLoadTime);
        }
        if (splashMonitorInfo.tkInitTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 131), splashMonitorInfo.tkInitTime);
        }
        if (splashMonitorInfo.tkRenderTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 239), splashMonitorInfo.tkRenderTime);
        }
        if (splashMonitorInfo.nativeLoadTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 68), splashMonitorInfo.nativeLoadTime);
        }
        if (splashMonitorInfo.isWebTimeout) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 78), splashMonitorInfo.isWebTimeout);
        }
        if (splashMonitorInfo.webLoadTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 22), splashMonitorInfo.webLoadTime);
        }
        if (splashMonitorInfo.templateId != null && !splashMonitorInfo.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 193), splashMonitorInfo.templateId);
        }
        if (splashMonitorInfo.templateVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 58), splashMonitorInfo.templateVersionCode);
        }
        if (splashMonitorInfo.tkTotalTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 68), splashMonitorInfo.tkTotalTime);
        }
        if (splashMonitorInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), splashMonitorInfo.actionType);
        }
        if (splashMonitorInfo.callbackType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 38), splashMonitorInfo.callbackType);
        }
        if (splashMonitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 121), splashMonitorInfo.tkRenderType);
        }
        if (splashMonitorInfo.loadProcessType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 28), splashMonitorInfo.loadProcessType);
        }
        // The returned object is the same instance that was filled, so a caller who passed its own
        // object can ignore the return value.
        return jSONObject;
    }

    /**
     * Overwrites every field of the model from the JSON; a key that is absent or has a value of
     * the wrong kind leaves that field at the opt default (0, 0L, false or "") rather than at its
     * earlier value.
     */
    private static void readFields(SplashMonitorInfo splashMonitorInfo, JSONObject jSONObject) {
        // A null source is a no-op: the model keeps all its current values and no lists are
        // replaced.
        if (jSONObject == null) {
            return;
        }
        // optInt also converts numeric strings and truncates doubles, so a value such as 2.9
        // stored under this key becomes 2.
        splashMonitorInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 132));
        splashMonitorInfo.type = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 62));
        // optString returns "" for a missing key, but a JSON null value comes back as the text
        // "null".
        splashMonitorInfo.preloadId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 244));
        // Maps that "null" text to "" so callers see the same empty value for a JSON null as for
        // an absent key; a real string "null" is also turned into "".
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.preloadId)) {
            splashMonitorInfo.preloadId = "";
        }
        splashMonitorInfo.checkStatus = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 141));
        splashMonitorInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 30));
        splashMonitorInfo.beforeLoadDataTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 56));
        splashMonitorInfo.checkDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 73));
        splashMonitorInfo.loadAndCheckDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 201));
        splashMonitorInfo.costTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 122));
        // A new list is made on every read, so earlier contents are dropped and the field is never
        // null afterwards, even when the key is missing.
        splashMonitorInfo.ids = new ArrayList<>();
        // optJSONArray returns null when the key is absent or holds something other than an array,
        // in which case the list stays empty.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 171));
        if (optJSONArray != null) {
            for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                // Each element is cast straight to String, so a number, nested object or JSON null
                // element makes the cast throw ClassCastException and stops the whole parse.
                splashMonitorInfo.ids.add((String) optJSONArray.opt(i2));
            }
        }
        splashMonitorInfo.count = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 92));
        splashMonitorInfo.cacheValidTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 209));
        splashMonitorInfo.size = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 202));
        splashMonitorInfo.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 174));
        // Same null-text handling as preloadId: a JSON null url becomes "".
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.url)) {
            splashMonitorInfo.url = "";
        }
        splashMonitorInfo.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 40));
        splashMonitorInfo.materialType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 115));
        splashMonitorInfo.totalCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 119));
        // Rebuilt from scratch like ids; with the array ["a","b"] the list ends up holding exactly
        // "a" and "b" in that order.
        splashMonitorInfo.creativeIds = new ArrayList<>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 202));
        if (optJSONArray2 != null) {
            for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                splashMonitorInfo.creativeIds.add((String) optJSONArray2.opt(i3));
            }
        }
        // preloadIds follows the same pattern: a fresh list, left empty when the array is missing,
        // filled in array order otherwise.
        splashMonitorInfo.preloadIds = new ArrayList<>();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 137));
        if (optJSONArray3 != null) {
            for (int i4 = 0; i4 < optJSONArray3.length(); i4++) {
                splashMonitorInfo.preloadIds.add((String) optJSONArray3.opt(i4));
            }
        }
        splashMonitorInfo.posId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 246));
        splashMonitorInfo.viewSource = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 142));
        // elementTypes gets its own fresh list, but its elements are read as Integer rather than
        // String.
        splashMonitorInfo.elementTypes = new ArrayList<>();
        JSONArray optJSONArray4 = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 65));
        if (optJSONArray4 != null) {
            for (int i5 = 0; i5 < optJSONArray4.length(); i5++) {
                // The cast to Integer holds only for elements that org.json parsed as Integer; a
                // number parsed as Long or Double, or a string, throws ClassCastException.
                splashMonitorInfo.elementTypes.add((Integer) optJSONArray4.opt(i5));
            }
        }
        splashMonitorInfo.interactiveStyle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 233));
        // interactiveStyle and the default style below both get the same "null" text to "" mapping
        // as the other string fields.
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactiveStyle)) {
            splashMonitorInfo.interactiveStyle = "";
        }
        splashMonitorInfo.interactivityDefaultStyle = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 230));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactivityDefaultStyle)) {
            splashMonitorInfo.interactivityDefaultStyle = "";
        }
        splashMonitorInfo.showEndTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 232));
        // optBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
        // anything else reads as false.
        splashMonitorInfo.isRotateComposeTimeout = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 243));
        splashMonitorInfo.tkDefaultTimeout = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 59));
        splashMonitorInfo.soSource = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 173));
        splashMonitorInfo.soLoadTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 255));
        splashMonitorInfo.offlineSource = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 216));
        splashMonitorInfo.offlineLoadTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 95));
        splashMonitorInfo.tkFileLoadTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 32));
        splashMonitorInfo.tkInitTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 86));
        splashMonitorInfo.tkRenderTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 233));
        splashMonitorInfo.nativeLoadTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 111));
        splashMonitorInfo.isWebTimeout = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 195));
        splashMonitorInfo.webLoadTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 70));
        splashMonitorInfo.templateId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 32));
        // templateId is the last string field and gets the same null-text mapping to "".
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.templateId)) {
            splashMonitorInfo.templateId = "";
        }
        splashMonitorInfo.templateVersionCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 139));
        splashMonitorInfo.tkTotalTime = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 239));
        splashMonitorInfo.actionType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 105));
        splashMonitorInfo.callbackType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 150));
        // tkRenderType and loadProcessType are read with optLong, so fractional values are
        // truncated and missing keys give 0.
        splashMonitorInfo.tkRenderType = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 165));
        splashMonitorInfo.loadProcessType = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 57));
    }
}
