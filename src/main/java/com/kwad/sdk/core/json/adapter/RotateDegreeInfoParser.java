/*
 * Converts an AdMatrixInfo.RotateDegreeInfo, holding two ints named rotateDegree and direction, to
 * and from a JSONObject through JsonConverter; the public methods cast the model and hand off to
 * private static helpers. Missing or non-numeric values parse as 0, and 0 is omitted on output, so
 * a zero field survives a round trip as an absent key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RotateDegreeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        // A null object leaves both fields unchanged.
        if (json != null) {
            rotateDegreeInfo.rotateDegree = json.optInt(StringDecoder.decodeString(new byte[]{}, 153));
            rotateDegreeInfo.direction = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 166));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        // The given object is reused and returned; a new one is built only when it is null.
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        if (rotateDegreeInfo.rotateDegree != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 99), rotateDegreeInfo.rotateDegree);
        }
        if (rotateDegreeInfo.direction != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 26), rotateDegreeInfo.direction);
        }
        return result;
    }
}
