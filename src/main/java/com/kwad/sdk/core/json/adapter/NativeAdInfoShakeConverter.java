/*
 * Converts AdInfo.NativeAdInfo, whose only handled field is a nested shake-info model. Reading
 * hands the nested JSON object to that model's own parseJson, and writing passes the model to
 * JsonUtils.putModel, so the nested fields are handled there and not here.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for AdInfo.NativeAdInfo.
 */
public final class NativeAdInfoShakeConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.NativeAdInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdInfo.NativeAdInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.NativeAdInfo impl, JSONObject root) {
        if (root == null) return;
        // A new NativeAdShakeInfo replaces any earlier one on every parse, even when the nested
        // key is missing; then optJSONObject returns null and the nested parseJson receives null.
        impl.shakeInfo = new com.kwad.sdk.core.response.model.AdInfo.NativeAdShakeInfo();
        impl.shakeInfo.parseJson(root.optJSONObject(StringDecoder.decode(new byte[]{}, 7)));
    }

    private static JSONObject buildJson(AdInfo.NativeAdInfo impl, JSONObject root) {
        // The caller's object is filled when given, otherwise a new one; either way it is
        // returned.
        if (root == null) root = new JSONObject();
        JsonUtils.putModel(root, StringDecoder.decode(new byte[]{}, 30), impl.shakeInfo);
        return root;
    }
}
