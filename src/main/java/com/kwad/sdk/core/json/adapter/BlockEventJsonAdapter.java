/*
 * Converts BlockEvent objects to and from org.json objects through the JsonConverter interface.
 * parseJson and toJson only cast the model and hand it to two private static helpers, and every
 * key they use comes from a decode call at run time. Parsing overwrites each field it reads and
 * falls back to defaults for missing keys. Stack samples become BlockEventInfo objects, and each
 * one parses its own array element. Building writes a field only when it is set, except for the
 * two interval fields and the sample list, which are always passed to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.internal.support.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BlockEvent 专用的 JsonConverter 实现。
 */
public final class BlockEventJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a BlockEvent, and toJson
        // behaves the same way.
        parseBlockFields((BlockEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildBlockEventJson((BlockEvent) jsonModel, json);
    }

    private static void parseBlockFields(BlockEvent model, JSONObject json) {
        // A null object returns at once and leaves every field, including the sample list, as it
        // was.
        if (json == null) return;

        model.blockDuration = json.optLong(NativeStringDecoder.decode(new byte[]{}, 142));
        // The fallback is a Long parsed from a decoded string and is used when the key is absent
        // or not numeric. new Long throws NumberFormatException if that string is not a decimal
        // long, so the call can fail even when the key is present.
        model.blockTimeThreshold = json.optLong(StringDecoder.decode(new byte[]{}, 70),
                new Long(StringDecoder.decode(new byte[]{}, 74)));
        model.blockLoopInterval = json.optLong(StringDecoder.decode(new byte[]{}, 82),
                new Long(StringDecoder.decode(new byte[]{}, 252)));
        model.calcBlockOverhead = json.optLong(StringDecoder.decode(new byte[]{}, 114));

        model.currentActivity = json.optString(NativeStringDecoder.decode(new byte[]{}, 137));
        // optString gives "" for a missing key and can give the text "null" for a JSON null; both
        // end up as "", which toJson then skips.
        if (JSONObject.NULL.toString().equals(model.currentActivity)) {
            model.currentActivity = "";
        }
        model.processName = json.optString(NativeStringDecoder.decode(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(model.processName)) {
            model.processName = "";
        }

        // The list is replaced on every parse, so a missing or non-array value gives an empty list
        // rather than keeping the earlier entries.
        model.stackTraceSample = new ArrayList<>();
        JSONArray stackArray = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 208));
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length(); i++) {
                BlockEvent.BlockEventInfo item = new BlockEvent.BlockEventInfo();
                // Elements are read in array order, and optJSONObject(i) returns null for an
                // element that is not an object; the item is added either way.
                item.parseJson(stackArray.optJSONObject(i));
                model.stackTraceSample.add(item);
            }
        }
    }

    private static JSONObject buildBlockEventJson(BlockEvent model, JSONObject json) {
        // With no target a fresh object is created; otherwise the keys are added to the caller's
        // object, which is then returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is left out, so parsing the output reads 0 back through
        // optLong's default.
        if (model.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 42), model.blockDuration);
        }
        // Both interval values are written even when they are zero.
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 26), model.blockTimeThreshold);
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 169), model.blockLoopInterval);
        if (model.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 171), model.calcBlockOverhead);
        }
        if (model.currentActivity != null && !model.currentActivity.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 137), model.currentActivity);
        }
        if (model.processName != null && !model.processName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 126), model.processName);
        }
        // The list is passed even when it is null or empty, and JsonUtils.putValue decides what is
        // stored.
        JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 91), model.stackTraceSample);
        return json;
    }
}
