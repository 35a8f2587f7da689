/*
 * Converts StatusInfo.NativeAdStyleControl, which holds a single enableShake flag. parseJson and
 * toJson cast the JsonModel and delegate. Reading defaults the flag to false when the key is
 * missing, and writing emits it only when true, so a false flag leaves the output object without
 * that key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Converter for StatusInfo.NativeAdStyleControl.
 */
public final class NativeAdStyleControlConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((StatusInfo.NativeAdStyleControl) jsonModel, json);
    }

    private static void parseFields(StatusInfo.NativeAdStyleControl impl, JSONObject root) {
        // Null input leaves the current flag untouched.
        if (root == null) return;
        impl.enableShake = root.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 102));
    }

    private static JSONObject buildJson(StatusInfo.NativeAdStyleControl impl, JSONObject root) {
        if (root == null) root = new JSONObject();
        // Skipping false is safe for round trips because optBoolean returns false for an absent
        // key.
        if (impl.enableShake) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 0), impl.enableShake);
        }
        return root;
    }
}
