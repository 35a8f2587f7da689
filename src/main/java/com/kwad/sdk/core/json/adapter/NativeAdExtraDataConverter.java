/*
 * Reads and writes NativeAdExtraDataImpl's shake flag and two live-display ints against a
 * JSONObject, with the public overrides casting the JsonModel and delegating to the private
 * helpers. Parsing overwrites all three fields, with optBoolean and optInt falling back to false
 * and 0 for missing keys. Building emits a key only for a true flag or a non-zero number.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for NativeAdExtraDataImpl.
 */
public final class NativeAdExtraDataConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((NativeAdExtraDataImpl) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((NativeAdExtraDataImpl) jsonModel, json);
    }

    private static void parseFields(NativeAdExtraDataImpl impl, JSONObject root) {
        // Null input keeps the existing field values.
        if (root == null) return;
        impl.enableShake = root.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 235));
        impl.showLiveStatus = root.optInt(StringDecoder.decode(new byte[]{}, 17));
        impl.showLiveStyle = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 159));
    }

    private static JSONObject buildJson(NativeAdExtraDataImpl impl, JSONObject root) {
        if (root == null) root = new JSONObject();
        // false is the read-side default, so leaving the key out loses nothing on a round trip.
        if (impl.enableShake) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 224), impl.enableShake);
        }
        // For example, showLiveStatus 0 produces no key, and parsing that object yields 0 again.
        if (impl.showLiveStatus != 0) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 3), impl.showLiveStatus);
        }
        if (impl.showLiveStyle != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 50), impl.showLiveStyle);
        }
        return root;
    }
}
