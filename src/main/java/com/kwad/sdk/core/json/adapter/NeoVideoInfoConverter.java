/*
 * Converts AdMatrixInfo.NeoVideoInfo, whose one handled field is a nested AdInteractionInfo. That
 * nested model parses itself from the nested JSON object, and JsonUtils.putModel writes it back,
 * so this class only picks the nested object and assigns the new model.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Converter for AdMatrixInfo.NeoVideoInfo.
 */
public final class NeoVideoInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.NeoVideoInfo impl, JSONObject root) {
        if (root == null) return;
        // A new interaction object replaces the old one on every parse; with no nested object its
        // parseJson receives null.
        impl.interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
        impl.interactionInfo.parseJson(root.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 249)));
    }

    private static JSONObject buildJson(AdMatrixInfo.NeoVideoInfo impl, JSONObject root) {
        // The caller's object is reused when given, otherwise a new one is created.
        if (root == null) root = new JSONObject();
        JsonUtils.putModel(root, NativeStringDecoder.decodeString(new byte[]{}, 241), impl.interactionInfo);
        return root;
    }
}
