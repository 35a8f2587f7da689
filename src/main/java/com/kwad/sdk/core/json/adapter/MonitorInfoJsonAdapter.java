/*
 * Converts MonitorInfo to and from JSON: four lists of keyword strings, a list of MonitorEntry
 * items that each parse their own object, two int thresholds, a double sample rate and an int
 * flag. Parsing rebuilds every list from scratch and reads the thresholds and rate with fallbacks
 * parsed from decoded strings. Building always passes the lists, thresholds and rate to
 * JsonUtils.putValue and writes the flag only when it is non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.model.MonitorEntry;
import com.kwad.sdk.crash.online.monitor.model.MonitorInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.internal.support.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MonitorInfo 专用的 JsonConverter 实现。
 */
public final class MonitorInfoJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseMonitorFields((MonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildMonitorJson((MonitorInfo) jsonModel, json);
    }

    private static void parseMonitorFields(MonitorInfo model, JSONObject json) {
        if (json == null) return;

        // Each list is replaced on every parse, so a missing array gives an empty list.
        model.firstKeywords = new ArrayList<>();
        JSONArray firstKeywordsArray = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 32));
        if (firstKeywordsArray != null) {
            for (int i = 0; i < firstKeywordsArray.length(); i++) {
                // Every element must be a string, because the cast throws ClassCastException for a
                // number, an object or a JSON null.
                model.firstKeywords.add((String) firstKeywordsArray.opt(i));
            }
        }

        model.secondKeywords = new ArrayList<>();
        JSONArray secondKeywordsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 222));
        if (secondKeywordsArray != null) {
            for (int i = 0; i < secondKeywordsArray.length(); i++) {
                model.secondKeywords.add((String) secondKeywordsArray.opt(i));
            }
        }

        model.thirdKeywords = new ArrayList<>();
        JSONArray thirdKeywordsArray = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 215));
        if (thirdKeywordsArray != null) {
            for (int i = 0; i < thirdKeywordsArray.length(); i++) {
                model.thirdKeywords.add((String) thirdKeywordsArray.opt(i));
            }
        }

        model.fourthKeywords = new ArrayList<>();
        JSONArray fourthKeywordsArray = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 70));
        if (fourthKeywordsArray != null) {
            for (int i = 0; i < fourthKeywordsArray.length(); i++) {
                model.fourthKeywords.add((String) fourthKeywordsArray.opt(i));
            }
        }

        model.monitorEntries = new ArrayList<>();
        JSONArray entriesArray = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 221));
        if (entriesArray != null) {
            for (int i = 0; i < entriesArray.length(); i++) {
                MonitorEntry item = new MonitorEntry();
                // Entries keep their array order, and an element that is not an object gives
                // optJSONObject null; the entry is still added.
                item.parseJson(entriesArray.optJSONObject(i));
                model.monitorEntries.add(item);
            }
        }

        // 缺省值同样以加密字符串形式给出
        model.firstThreshold = json.optInt(NativeStringDecoder.decode(new byte[]{}, 183),
                new Integer(NativeStringDecoder.decode(new byte[]{}, 62)));
        // As with the first threshold, new Integer parses the fallback string before optInt runs
        // and throws NumberFormatException if it is not an int.
        model.secondThreshold = json.optInt(NativeStringDecoder.decode(new byte[]{}, 60),
                new Integer(StringDecoder.decode(new byte[]{}, 91)));
        // optDouble returns the parsed Double fallback when the key is missing or not numeric.
        model.sampleRate = json.optDouble(StringDecoder.decode(new byte[]{}, 146),
                new Double(NativeStringDecoder.decode(new byte[]{}, 8)));
        // The flag has no explicit fallback and becomes 0 when the key is missing.
        model.extraFlag = json.optInt(NativeStringDecoder.decode(new byte[]{}, 194));
    }

    private static JSONObject buildMonitorJson(MonitorInfo model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The lists are written even when they are empty or null, and JsonUtils.putValue decides
        // what is stored.
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 241), model.firstKeywords);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 238), model.secondKeywords);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 56), model.thirdKeywords);
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 212), model.fourthKeywords);
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 31), model.monitorEntries);
        // The thresholds and the rate are always written, zero included.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 21), model.firstThreshold);
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 18), model.secondThreshold);
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 119), model.sampleRate);
        // A flag of 0 is left out, and parsing then reads 0 back.
        if (model.extraFlag != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 185), model.extraFlag);
        }
        return json;
    }
}
