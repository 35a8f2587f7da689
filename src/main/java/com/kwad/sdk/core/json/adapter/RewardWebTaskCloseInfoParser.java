/*
 * Converts an AdMatrixInfo.RewardWebTaskCloseInfo, made of a template id and one int, to and from
 * a JSONObject through JsonConverter; the public methods cast the model and hand off to private
 * static helpers. Absent values parse as "" and 0, and toJson leaves "" and 0 out, so those
 * defaults survive a round trip as missing keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RewardWebTaskCloseInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        // A null object assigns nothing, so the earlier field values stay.
        if (json != null) {
            rewardWebTaskCloseInfo.templateId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 207));
            // optString renders a JSON null as "null"; matching it against
            // JSONObject.NULL.toString() clears it to "".
            if (JSONObject.NULL.toString().equals(rewardWebTaskCloseInfo.templateId)) {
                rewardWebTaskCloseInfo.templateId = "";
            }
            rewardWebTaskCloseInfo.webConfirmCardType = json.optInt(StringDecoder.decodeString(new byte[]{}, 191));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        // A passed-in object is filled in place and returned; a null argument gets a fresh one.
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        if (rewardWebTaskCloseInfo.templateId != null && !rewardWebTaskCloseInfo.templateId.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 126), rewardWebTaskCloseInfo.templateId);
        }
        // A webConfirmCardType of 0, which optInt also returns for a missing key, is not written.
        if (rewardWebTaskCloseInfo.webConfirmCardType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 130), rewardWebTaskCloseInfo.webConfirmCardType);
        }
        return result;
    }
}
