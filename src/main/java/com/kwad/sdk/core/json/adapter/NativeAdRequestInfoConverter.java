/*
 * Converts StatusInfo.NativeAdRequestInfo, which carries one nested NativeAdStyleControl.
 * parseJson and toJson cast the JsonModel and forward to the helpers. The nested object reads
 * itself through its own parseJson, and JsonUtils.putModel writes it, so this class only picks the
 * nested JSON object and assigns the result.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for StatusInfo.NativeAdRequestInfo.
 */
public final class NativeAdRequestInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((StatusInfo.NativeAdRequestInfo) jsonModel, json);
    }

    private static void parseFields(StatusInfo.NativeAdRequestInfo impl, JSONObject root) {
        if (root == null) return;
        // A fresh style-control object is created on each parse, discarding the previous one; if
        // the nested key is absent its parseJson is given null.
        impl.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        impl.nativeAdStyleControl.parseJson(root.optJSONObject(StringDecoder.decode(new byte[]{}, 16)));
    }

    private static JSONObject buildJson(StatusInfo.NativeAdRequestInfo impl, JSONObject root) {
        // The caller's object is reused when given, otherwise a new one is built and returned.
        if (root == null) root = new JSONObject();
        JsonUtils.putModel(root, NativeStringDecoder.decodeString(new byte[]{}, 143), impl.nativeAdStyleControl);
        return root;
    }
}
