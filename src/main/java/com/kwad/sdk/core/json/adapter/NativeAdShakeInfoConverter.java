/*
 * Reads and writes AdInfo.NativeAdShakeInfo's acceleration int and enableShake flag against a
 * JSONObject, through overrides that cast the JsonModel and call the private helpers. Parsing sets
 * both fields, using 0 and false for missing keys. Building writes a field only when it differs
 * from that default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for AdInfo.NativeAdShakeInfo.
 */
public final class NativeAdShakeInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.NativeAdShakeInfo impl, JSONObject root) {
        if (root == null) return;
        // optInt also accepts numeric strings, e.g. "12" becomes 12; a missing key gives 0.
        impl.acceleration = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 131));
        impl.enableShake = root.optBoolean(StringDecoder.decode(new byte[]{}, 243));
    }

    private static JSONObject buildJson(AdInfo.NativeAdShakeInfo impl, JSONObject root) {
        if (root == null) root = new JSONObject();
        // Zero acceleration is omitted and reads back as 0.
        if (impl.acceleration != 0) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 165), impl.acceleration);
        }
        if (impl.enableShake) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 47), impl.enableShake);
        }
        return root;
    }
}
