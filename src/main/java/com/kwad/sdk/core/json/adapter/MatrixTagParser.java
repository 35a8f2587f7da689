/*
 * Converts an AdMatrixInfo.MatrixTag, made of an integer style id, a string type and a hide flag,
 * to and from JSON. Reading takes each field with an opt* getter, so missing keys give 0, the
 * empty string or false. Writing drops any field that holds exactly those values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class MatrixTagParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MatrixTag) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MatrixTag) model, json);
    }

    private static void readFields(AdMatrixInfo.MatrixTag tag, JSONObject json) {
        if (json == null) {
            return;
        }
        tag.styleId = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 212));
        tag.type = json.optString(StringDecoder.decode(new byte[]{}, 251));
        // A JSON null under the type key comes back from optString as text equal to
        // JSONObject.NULL.toString(), and it is reset to empty here.
        if (JSONObject.NULL.toString().equals(tag.type)) {
            tag.type = "";
        }

        tag.isHide = json.optBoolean(StringDecoder.decode(new byte[]{}, 226));
    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTag tag, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (tag.styleId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), tag.styleId);
        }

        if (tag.type != null && !tag.type.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 224), tag.type);
        }

        // Only true is written, since false is what optBoolean returns for an absent key.
        if (tag.isHide) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 181), tag.isHide);
        }

        return json;
    }
}
