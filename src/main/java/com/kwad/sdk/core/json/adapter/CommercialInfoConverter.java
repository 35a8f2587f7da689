/*
 * Copies the four fields of a CommercialInfo model between the model and a JSONObject. parseJson
 * reads status as an int and url, data and extraData as strings, while toJson writes back only the
 * fields that differ from their 0 or empty defaults. Every key comes from a decoder call made at
 * the moment of use, and the read path and the write path each make their own call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.template.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class CommercialInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires a CommercialInfo; any other JsonModel subtype makes it throw
        // ClassCastException.
        readFields((CommercialInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CommercialInfo) jsonModel, json);
    }
    private static void readFields(CommercialInfo commercialInfo, JSONObject json) {
        // A null object returns at once, so the model keeps whatever values it held before.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number, which is
        // the same 0 that writeFields leaves out.
        commercialInfo.status = json.optInt(StringDecoder.decodeString(new byte[]{}, 225));
        commercialInfo.url = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 161));
        // optString turns a JSON null into the text "null", so this check maps that text back to
        // an empty string.
        if (JSONObject.NULL.toString().equals(commercialInfo.url)) {
            commercialInfo.url = "";
        }
        commercialInfo.data = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 48));
        if (JSONObject.NULL.toString().equals(commercialInfo.data)) {
            commercialInfo.data = "";
        }
        commercialInfo.extraData = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 188));
        if (JSONObject.NULL.toString().equals(commercialInfo.extraData)) {
            commercialInfo.extraData = "";
        }
    }
    private static JSONObject writeFields(CommercialInfo commercialInfo, JSONObject json) {
        if (json == null) {
            // A null target is replaced by a fresh object, so callers always get a non-null
            // result.
            json = new JSONObject();
        }
        // A status of 0 writes no key, and reading that object back gives 0 again through optInt.
        if (commercialInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 220), commercialInfo.status);
        }
        // Null and empty strings are both skipped, so a url of "" adds nothing to the object.
        if (commercialInfo.url != null && !commercialInfo.url.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 216), commercialInfo.url);
        }
        if (commercialInfo.data != null && !commercialInfo.data.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 138), commercialInfo.data);
        }
        if (commercialInfo.extraData != null && !commercialInfo.extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 43), commercialInfo.extraData);
        }
        return json;
    }
}
