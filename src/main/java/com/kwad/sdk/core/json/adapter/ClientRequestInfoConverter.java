/*
 * Maps a ClientRequestInfo to and from a JSONObject holding two text fields and two int fields.
 * parseJson and toJson cast the generic JsonModel to ClientRequestInfo and hand off to parseFields
 * or buildJson, so passing any other model type throws ClassCastException. Parsing sets all four
 * fields, falling back to "" and 0 when a key is absent. Building writes only non-empty text and
 * non-zero numbers, so default values are left out of the output and read back as the same
 * defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.ClientRequestInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for ClientRequestInfo.
 */
public final class ClientRequestInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ClientRequestInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ClientRequestInfo) jsonModel, json);
    }

    private static void parseFields(ClientRequestInfo impl, JSONObject root) {
        // A null object returns early and leaves every field as it was, rather than resetting it
        // to defaults.
        if (root == null) return;
        // optString yields the text "null" for JSON null; store it as empty
        impl.primaryText = root.optString(StringDecoder.decode(new byte[]{}, 223));
        if (JSONObject.NULL.toString().equals(impl.primaryText)) {
            impl.primaryText = "";
        }
        impl.secondaryText = root.optString(StringDecoder.decode(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(impl.secondaryText)) {
            impl.secondaryText = "";
        }
        // optInt returns 0 when the key is absent or its value cannot be read as a number, e.g.
        // "abc" gives 0 while "12" gives 12.
        impl.primaryNumber = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 143));
        impl.secondaryNumber = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 21));
    }

    private static JSONObject buildJson(ClientRequestInfo impl, JSONObject root) {
        // With no target object a fresh one is created; otherwise fields are added to the caller's
        // object, and that same object is returned.
        if (root == null) root = new JSONObject();
        // The null check runs first so equals is never called on a null reference.
        if (impl.primaryText != null && !impl.primaryText.equals("")) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 59), impl.primaryText);
        }
        if (impl.secondaryText != null && !impl.secondaryText.equals("")) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 249), impl.secondaryText);
        }
        if (impl.primaryNumber != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 235), impl.primaryNumber);
        }
        if (impl.secondaryNumber != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 163), impl.secondaryNumber);
        }
        return root;
    }
}
