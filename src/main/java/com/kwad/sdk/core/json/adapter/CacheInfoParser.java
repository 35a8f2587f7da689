/*
 * Converts a cache record to and from a JSONObject. parseJson and toJson cast the generic model to
 * CacheInfo and delegate to two static helpers. Reading fills the last-show time and cache count,
 * and absent keys fall back to the org.json default of 0. Writing skips fields that are zero, so a
 * zeroed record becomes an empty object and parses back to zeros.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.local.cache.model.CacheInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class CacheInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((CacheInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((CacheInfo) jsonModel, json);
    }

    private static void parseFields(CacheInfo cacheInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 for a missing or non-numeric value, so an empty object
        // leaves lastShowTime and cacheCount at 0.
        cacheInfo.lastShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 145));
        cacheInfo.cacheCount = json.optInt(StringDecoder.decode(new byte[]{}, 220));
    }

    /**
     * A null target gets a fresh JSONObject; otherwise keys are added to the caller's object,
     * which is also returned.
     */
    private static JSONObject buildJson(CacheInfo cacheInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (cacheInfo.lastShowTime != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 110), cacheInfo.lastShowTime);
        }
        if (cacheInfo.cacheCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 155), cacheInfo.cacheCount);
        }
        return json;
    }
}
