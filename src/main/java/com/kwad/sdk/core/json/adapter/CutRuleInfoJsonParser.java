/*
 * Reads and writes the three integer layout values of a CutRuleInfo (picture height, top margin
 * and safe-area height) as JSON. Parsing overwrites each value with optInt, which falls back to 0.
 * Serialization skips zeros, so 0 and an absent entry mean the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class CutRuleInfoJsonParser implements JsonConverter {
    /**
     * A null json is a no-op; otherwise all three values are replaced.
     */
    private static void applyJson(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        cutRuleInfo.picHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 124));
        cutRuleInfo.viewTopMargin = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 17));
        cutRuleInfo.safeAreaHeight = json.optInt(StringDecoder.decodeString(new byte[]{}, 75));
    }

    /**
     * Casts to CutRuleInfo, which throws ClassCastException for any other model.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        applyJson((com.kwad.sdk.core.response.model.AdInfo.CutRuleInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.core.response.model.AdInfo.CutRuleInfo) model, json);
    }

    /**
     * Fills the given object, or a new one when null is passed.
     */
    private static JSONObject toJson(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: picHeight 0, viewTopMargin 12 and safeAreaHeight 0 write only the margin entry.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 33), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 47), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 214), cutRuleInfo.safeAreaHeight);
        }
        return json;
    }
}
