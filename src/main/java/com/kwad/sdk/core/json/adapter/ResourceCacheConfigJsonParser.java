/*
 * Reads and writes a ResourceCacheConfig made of a long switch value, a byte count, a sample rate
 * and three lists: strings, ActivityRule objects and ExtraInfo objects. The JsonConverter methods
 * cast the model and call stateless helpers. Parsing rebuilds each list from a fresh ArrayList and
 * delegates rule and extra-info elements to their own parseJson. Writing always emits the three
 * lists and emits the scalars only when they are non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResourceCacheConfigJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.sdk.trace.ResourceCacheConfig) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((com.kwad.sdk.trace.ResourceCacheConfig) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.trace.ResourceCacheConfig resourceCacheConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        resourceCacheConfig.funcSwitch = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 16));
        // Each list is replaced before its array is read, so an absent key gives an empty list,
        // never a leftover from an earlier parse.
        resourceCacheConfig.stringValues = new ArrayList();
        JSONArray valueArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 101));
        if (valueArray != null) {
            for (int i = 0; i < valueArray.length(); i++) {
                // opt returns the raw element, so every element must be a string; a number, a
                // nested object or a JSON null makes the cast throw ClassCastException.
                resourceCacheConfig.stringValues.add((String) valueArray.opt(i));
            }
        }
        resourceCacheConfig.activityRules = new ArrayList();
        JSONArray ruleArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 119));
        if (ruleArray != null) {
            for (int i = 0; i < ruleArray.length(); i++) {
                com.kwad.sdk.trace.ResourceCacheConfig.ActivityRule activityRule = new com.kwad.sdk.trace.ResourceCacheConfig.ActivityRule();
                // A non-object element reaches the rule's parseJson as null, since optJSONObject
                // returns null for it.
                activityRule.parseJson(ruleArray.optJSONObject(i));
                resourceCacheConfig.activityRules.add(activityRule);
            }
        }
        resourceCacheConfig.byteCount = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 32));
        // optDouble yields NaN, not 0, when the key is missing or not numeric.
        resourceCacheConfig.sampleRate = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 201));
        resourceCacheConfig.extraInfos = new ArrayList();
        JSONArray extraArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 173));
        if (extraArray != null) {
            for (int i = 0; i < extraArray.length(); i++) {
                com.kwad.sdk.trace.model.ExtraInfo extraInfo = new com.kwad.sdk.trace.model.ExtraInfo();
                extraInfo.parseJson(extraArray.optJSONObject(i));
                resourceCacheConfig.extraInfos.add(extraInfo);
            }
        }
    }

    private static JSONObject buildJson(com.kwad.sdk.trace.ResourceCacheConfig resourceCacheConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (resourceCacheConfig.funcSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 15), resourceCacheConfig.funcSwitch);
        }
        // Lists are written even when empty; how a list is encoded is left to JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 200), resourceCacheConfig.stringValues);
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 99), resourceCacheConfig.activityRules);
        if (resourceCacheConfig.byteCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 108), resourceCacheConfig.byteCount);
        }
        // The test is exact equality, so 0.0 and -0.0 are skipped, while NaN compares unequal to
        // 0.0 and is passed to putValue.
        if (resourceCacheConfig.sampleRate != 0.0d) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 21), resourceCacheConfig.sampleRate);
        }
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 196), resourceCacheConfig.extraInfos);
        return jsonObject;
    }
}
