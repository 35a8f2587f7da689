/*
 * Reads and writes AdGlobalConfigInfo.NeoScanAggregationSceneInfo: four boolean flags and two int
 * values for a countdown and a no-action time. The public overrides cast the JsonModel and call
 * parseFields or buildJson. Parsing overwrites all six fields, using false and 0 for missing keys.
 * Building adds a key only for a true flag or a non-zero number, so an object built from defaults
 * stays empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for AdGlobalConfigInfo.NeoScanAggregationSceneInfo.
 */
public final class NeoScanAggregationSceneInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }

    private static void parseFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo impl, JSONObject root) {
        // A null object returns before any field is touched, keeping the previous values.
        if (root == null) return;
        // optBoolean takes real booleans and the strings "true" or "false" in any case; anything
        // else gives false.
        impl.neoCountDownNeedSwipeTrigger = root.optBoolean(StringDecoder.decode(new byte[]{}, 48));
        // A missing or non-numeric value gives a countdown time of 0.
        impl.neoCountDownTime = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 145));
        impl.noActionStopCountDown = root.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 39));
        impl.noActionTime = root.optInt(StringDecoder.decode(new byte[]{}, 66));
        impl.guidSwipezShowMore = root.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 56));
        impl.mute = root.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 51));
    }

    private static JSONObject buildJson(AdGlobalConfigInfo.NeoScanAggregationSceneInfo impl, JSONObject root) {
        // Fields are added to the caller's object when one is passed; otherwise a new one is
        // created.
        if (root == null) root = new JSONObject();
        // Every field below follows the same rule: write it only when it differs from the value
        // parsing would use for a missing key.
        if (impl.neoCountDownNeedSwipeTrigger) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 71), impl.neoCountDownNeedSwipeTrigger);
        }
        if (impl.neoCountDownTime != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 5), impl.neoCountDownTime);
        }
        if (impl.noActionStopCountDown) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 254), impl.noActionStopCountDown);
        }
        // For example, noActionTime 5 is written, while 0 is omitted and parses back as 0.
        if (impl.noActionTime != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 69), impl.noActionTime);
        }
        if (impl.guidSwipezShowMore) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 47), impl.guidSwipezShowMore);
        }
        if (impl.mute) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 214), impl.mute);
        }
        return root;
    }
}
