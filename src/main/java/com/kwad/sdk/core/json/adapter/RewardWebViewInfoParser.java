/*
 * Converts a RewardWebViewInfo (five strings, an int status, a long durationMs and an int
 * timeType) to and from a JSONObject through JsonConverter; the public methods cast the model and
 * hand off to private static helpers. Parsing fills every field from keys made by decodeString,
 * mapping a missing key to "" or 0. Serializing writes only non-empty strings and non-zero numbers
 * into a given or fresh object. As a result, a model left at its defaults yields an empty object,
 * and that object parses back to the same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RewardWebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any model other than RewardWebViewInfo throws ClassCastException at this cast.
        parseJson((RewardWebViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardWebViewInfo) jsonModel, json);
    }

    private static void parseJson(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        // With a null object nothing is assigned, and the prior field values remain.
        if (json != null) {
            rewardWebViewInfo.event = json.optString(StringDecoder.decodeString(new byte[]{}, 127));
            // optString gives the text "null" for a JSON null; this check and the matching ones
            // below turn it into "" so it is not kept as a literal value.
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.event)) {
                rewardWebViewInfo.event = "";
            }
            rewardWebViewInfo.status = json.optInt(StringDecoder.decodeString(new byte[]{}, 38));
            rewardWebViewInfo.url = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 115));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.url)) {
                rewardWebViewInfo.url = "";
            }
            rewardWebViewInfo.source = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 126));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.source)) {
                rewardWebViewInfo.source = "";
            }
            rewardWebViewInfo.sceneId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 218));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.sceneId)) {
                rewardWebViewInfo.sceneId = "";
            }
            rewardWebViewInfo.pageType = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 245));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.pageType)) {
                rewardWebViewInfo.pageType = "";
            }
            // optLong returns 0 when the key is missing or not numeric, so a durationMs of 0 is
            // indistinguishable from absent and is skipped on output.
            rewardWebViewInfo.durationMs = json.optLong(StringDecoder.decodeString(new byte[]{}, 88));
            rewardWebViewInfo.timeType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 135));
        }
    }

    private static JSONObject toJson(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        // The caller's object is reused and returned, keeping any keys it already had; only null
        // triggers a new JSONObject.
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        // Each string is put only when it is non-null and non-empty; for example, a url of "" adds
        // nothing, while a url of "a" adds one entry.
        if (rewardWebViewInfo.event != null && !rewardWebViewInfo.event.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 13), rewardWebViewInfo.event);
        }
        if (rewardWebViewInfo.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 87), rewardWebViewInfo.status);
        }
        if (rewardWebViewInfo.url != null && !rewardWebViewInfo.url.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 148), rewardWebViewInfo.url);
        }
        if (rewardWebViewInfo.source != null && !rewardWebViewInfo.source.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 146), rewardWebViewInfo.source);
        }
        if (rewardWebViewInfo.sceneId != null && !rewardWebViewInfo.sceneId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 53), rewardWebViewInfo.sceneId);
        }
        if (rewardWebViewInfo.pageType != null && !rewardWebViewInfo.pageType.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 110), rewardWebViewInfo.pageType);
        }
        if (rewardWebViewInfo.durationMs != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 62), rewardWebViewInfo.durationMs);
        }
        if (rewardWebViewInfo.timeType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 180), rewardWebViewInfo.timeType);
        }
        return result;
    }
}
