/*
 * Converts a CrashConfig's three string lists and its sample rate to and from JSON. Parsing
 * rebuilds each list from scratch, so a missing array gives an empty list rather than null or old
 * entries. The rate falls back to a default when it is absent. Serialization writes all four
 * values without any empty or zero check.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.CrashConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashConfigJsonParser implements JsonConverter {
    private static void applyJson(CrashConfig crashConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new list replaces the old one on every parse. An absent entry, or one that is not an
        // array, leaves the list empty.
        crashConfig.whiteList = new ArrayList<>();
        JSONArray whiteListArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 30));
        if (whiteListArray != null) {
            for (int i = 0; i < whiteListArray.length(); i++) {
                // Each element is cast to String. A number or a JSON null element in the array
                // makes this cast throw ClassCastException and stops the parse midway.
                crashConfig.whiteList.add((String) whiteListArray.opt(i));
            }
        }
        crashConfig.blackList = new ArrayList<>();
        JSONArray blackListArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 27));
        if (blackListArray != null) {
            for (int i2 = 0; i2 < blackListArray.length(); i2++) {
                crashConfig.blackList.add((String) blackListArray.opt(i2));
            }
        }
        crashConfig.ignoreKeywords = new ArrayList<>();
        JSONArray ignoreKeywordsArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 241));
        if (ignoreKeywordsArray != null) {
            for (int i3 = 0; i3 < ignoreKeywordsArray.length(); i3++) {
                crashConfig.ignoreKeywords.add((String) ignoreKeywordsArray.opt(i3));
            }
        }
        // The fallback is a decoded string turned into a number through new Double(String). That
        // constructor throws NumberFormatException if the text is not numeric. The fallback
        // applies when the entry is absent or not a number.
        crashConfig.sampleRate = json.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 110), new Double(StringDecoder.decodeString(new byte[]{}, 84)).doubleValue());
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        applyJson((com.kwad.sdk.crash.CrashConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.crash.CrashConfig) model, json);
    }

    private static JSONObject toJson(CrashConfig crashConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Lists and the rate are written unconditionally, so empty lists and a zero rate still
        // appear in the output.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 121), crashConfig.whiteList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 243), crashConfig.blackList);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 148), crashConfig.ignoreKeywords);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 215), crashConfig.sampleRate);
        return json;
    }
}
