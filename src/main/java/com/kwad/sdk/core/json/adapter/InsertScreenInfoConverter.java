/*
 * Maps the insert-screen settings of an AdInfo.AdInsertScreenInfo to and from a JSONObject, with
 * each key produced at runtime by a decoder call. Reading fills a boolean switch, several int
 * counts and styles, and one text field. Writing skips false, zero and empty values, except for
 * the daily show count and the interval, which are always written. Both entry points cast their
 * JsonModel to AdInsertScreenInfo.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class InsertScreenInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseInsertScreenInfo((AdInfo.AdInsertScreenInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toInsertScreenInfo((AdInfo.AdInsertScreenInfo) object, json);
    }

    /**
     * A null json leaves the info untouched; otherwise every field is reassigned, so an absent key
     * sets its field to false, 0, "" or the fallbacks below.
     */
    private static void parseInsertScreenInfo(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 154));
        // Unlike the plain optInt reads, a missing or non-numeric daily show count takes a
        // fallback parsed from a decoded string; new Integer throws NumberFormatException if that
        // string is not an integer.
        adInsertScreenInfo.cycleAggregateDailyShowCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 229), new Integer(StringDecoder.decodeString(new byte[]{}, 98)));
        adInsertScreenInfo.cycleAggregateStyle = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 97));
        // The interval also takes a parsed fallback instead of 0, with the same
        // NumberFormatException rule.
        adInsertScreenInfo.cycleAggregateInterval = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 182), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 254)));
        adInsertScreenInfo.autoCloseTime = json.optInt(StringDecoder.decodeString(new byte[]{}, 198));
        adInsertScreenInfo.retainWindowStyle = json.optInt(StringDecoder.decodeString(new byte[]{}, 186));
        adInsertScreenInfo.retainWindowText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 77));
        // A JSON null comes back from optString as "null" and is stored as an empty string.
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = json.optInt(StringDecoder.decodeString(new byte[]{}, 55));
        adInsertScreenInfo.retainWindowDailyShowCount = json.optInt(StringDecoder.decodeString(new byte[]{}, 180));
    }

    /**
     * Writes into the given object, or into a new one when json is null, and returns it.
     */
    private static JSONObject toInsertScreenInfo(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // false is treated as unset and omitted.
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 208), adInsertScreenInfo.cycleAggregateSwitch);
        }
        // Written even when 0, unlike the conditional fields, so a zero count always appears in
        // the output; parseInsertScreenInfo reads this field with a fallback rather than 0.
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 156), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 93), adInsertScreenInfo.cycleAggregateStyle);
        }
        // The interval is likewise written unconditionally.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 24), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 22), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 6), adInsertScreenInfo.retainWindowStyle);
        }
        String retainWindowText = adInsertScreenInfo.retainWindowText;
        // Null and empty text are both skipped.
        if (retainWindowText != null && !retainWindowText.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 30), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 53), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 202), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        return json;
    }
}
