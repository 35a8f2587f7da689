/*
 * Converts an AdMatrixInfo.RewardVideoTaskInfo to and from a JSONObject through the JsonConverter
 * interface; the public methods cast the model and hand off to private static helpers. Parsing
 * reads a template id and four ints, each int with a fallback parsed from a decoded string.
 * Serializing writes the same fields back into a given or fresh object under keys produced by
 * decodeString.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RewardVideoTaskInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any model other than RewardVideoTaskInfo throws ClassCastException at this cast.
        parseJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject json) {
        // A null object is ignored, and the model's fields stay as they were.
        if (json != null) {
            rewardVideoTaskInfo.templateId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 117));
            // A JSON null reaches here as the text "null" from optString and is turned into "", so
            // toJson later writes no templateId key for it.
            if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
                rewardVideoTaskInfo.templateId = "";
            }
            // Each fallback goes through Integer's String constructor, so it must decode to a
            // valid int or NumberFormatException is thrown. It is used only when the key is
            // missing or not numeric.
            rewardVideoTaskInfo.showTime = json.optInt(StringDecoder.decodeString(new byte[]{}, 114), new Integer(StringDecoder.decodeString(new byte[]{}, 214)).intValue());
            rewardVideoTaskInfo.duration = json.optInt(StringDecoder.decodeString(new byte[]{}, 246), new Integer(StringDecoder.decodeString(new byte[]{}, 155)).intValue());
            rewardVideoTaskInfo.taskType = json.optInt(StringDecoder.decodeString(new byte[]{}, 173), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 253)).intValue());
            rewardVideoTaskInfo.thresholdTime = json.optInt(StringDecoder.decodeString(new byte[]{}, 47), new Integer(StringDecoder.decodeString(new byte[]{}, 54)).intValue());
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject json) {
        // The given object is filled in place and returned; a null argument gets a new JSONObject
        // instead.
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        if (rewardVideoTaskInfo.templateId != null && !rewardVideoTaskInfo.templateId.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 192), rewardVideoTaskInfo.templateId);
        }
        // All four ints are written even when zero, so the output always carries these keys, while
        // templateId appears only when non-empty.
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 190), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 45), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 150), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 140), rewardVideoTaskInfo.thresholdTime);
        return result;
    }
}
