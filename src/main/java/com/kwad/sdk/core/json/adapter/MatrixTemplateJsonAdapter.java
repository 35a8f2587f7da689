/*
 * Serialises AdMatrixInfo.BaseMatrixTemplate, which has a template id string and an int render
 * type, through the JsonConverter interface. A null object leaves the model unchanged when
 * parsing. Building leaves out an empty id and a zero render type, so a default model writes no
 * keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.support.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * AdMatrixInfo.BaseMatrixTemplate 专用的 JsonConverter 实现。
 */
public final class MatrixTemplateJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not a BaseMatrixTemplate.
        parseTemplateFields((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildTemplateJson((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    private static void parseTemplateFields(AdMatrixInfo.BaseMatrixTemplate model, JSONObject json) {
        if (json == null) return;

        model.templateId = json.optString(StringDecoder.decode(new byte[]{}, 149));
        // A missing key or a JSON null both leave templateId as "".
        if (JSONObject.NULL.toString().equals(model.templateId)) {
            model.templateId = "";
        }
        // A missing or non-numeric render type becomes 0.
        model.renderType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 170));
    }

    private static JSONObject buildTemplateJson(AdMatrixInfo.BaseMatrixTemplate model, JSONObject json) {
        // A new object is made only when none is given.
        if (json == null) {
            json = new JSONObject();
        }
        if (model.templateId != null && !model.templateId.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 254), model.templateId);
        }
        // A render type of 0 counts as unset and is not written.
        if (model.renderType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 148), model.renderType);
        }
        return json;
    }
}
