/*
 * Converts an AdLogCountInfo model to and from a JSONObject through the JsonConverter interface.
 * parseJson and toJson cast the generic JsonModel to that type and pass it to private static
 * helpers. Reading overwrites four fields of the given model and uses fallback values for the
 * numeric fields when their keys are absent. Writing fills the caller's object, or a new one, and
 * returns it. Every key name and every fallback comes from a decoder call at the point of use.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdLogCountAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if any other JsonModel subtype is passed in.
        parseFields((com.kwad.sdk.core.adlog.stats.AdLogCountInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((com.kwad.sdk.core.adlog.stats.AdLogCountInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.core.adlog.stats.AdLogCountInfo adLogCountInfo, JSONObject json) {
        // A null object returns early and leaves the model's current values untouched rather than
        // resetting them.
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key, so enabled has no separate fallback value.
        adLogCountInfo.enabled = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 135));
        // The fallback is parsed from decoded text on every call, and text that is not a decimal
        // number would raise NumberFormatException here.
        adLogCountInfo.maxCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 97), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 252)).intValue());
        adLogCountInfo.intervalMs = json.optLong(StringDecoder.decodeString(new byte[]{}, 50), new Long(NativeStringDecoder.decodeString(new byte[]{}, 181)).longValue());
        adLogCountInfo.batchSize = json.optInt(StringDecoder.decodeString(new byte[]{}, 243), new Integer(StringDecoder.decodeString(new byte[]{}, 241)).intValue());
    }

    private static JSONObject toJsonFields(com.kwad.sdk.core.adlog.stats.AdLogCountInfo adLogCountInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Only a true flag is written, so a false flag and a missing key read back alike through
        // optBoolean.
        if (adLogCountInfo.enabled) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 182), adLogCountInfo.enabled);
        }
        // The numeric fields are written without any zero check, so they appear in the output even
        // when they are 0.
        JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 216), adLogCountInfo.maxCount);
        JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 216), adLogCountInfo.intervalMs);
        JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 14), adLogCountInfo.batchSize);
        return object;
    }
}
