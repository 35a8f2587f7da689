/*
 * Converts a SmallAppInfo between its fields and a JSONObject: parseJson fills the model from JSON
 * and toJson writes it back. Both methods cast the incoming JsonModel, so passing any other model
 * type throws ClassCastException. Every key is produced at runtime by one of two string decoders
 * rather than written as a literal. Reading uses org.json's opt methods, so absent keys give 0 or
 * an empty string. Writing skips those same defaults, so a zero status or an empty string field
 * leaves no key in the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SmallAppInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((SmallAppInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((SmallAppInfo) object, json);
    }

    /**
     * A null json leaves the model as it was. Otherwise every field is overwritten, and missing
     * keys become defaults.
     */
    private static void readFields(SmallAppInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.status = json.optInt(StringDecoder.decodeString(new byte[]{}, 5));
        object.url = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
        // When the JSON value is JSON null, optString returns the text "null". This check turns
        // that, and a literal "null" string, into "", so the field never holds that text.
        if (JSONObject.NULL.toString().equals(object.url)) {
            object.url = "";
        }
        object.appId = json.optString(StringDecoder.decodeString(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(object.appId)) {
            object.appId = "";
        }
        object.originId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(object.originId)) {
            object.originId = "";
        }
        object.path = json.optString(StringDecoder.decodeString(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(object.path)) {
            object.path = "";
        }
        object.query = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(object.query)) {
            object.query = "";
        }
        object.extraData = json.optString(StringDecoder.decodeString(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(object.extraData)) {
            object.extraData = "";
        }
    }

    /**
     * A null json gets a fresh object, so the result is never null. An existing object has keys
     * added to it and is returned as the same instance. Null or "" fields are skipped: url = ""
     * writes no key, while url = "a" writes one.
     */
    private static JSONObject writeFields(SmallAppInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 150), object.status);
        }
        if (object.url != null && !object.url.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 68), object.url);
        }
        if (object.appId != null && !object.appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 203), object.appId);
        }
        if (object.originId != null && !object.originId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 138), object.originId);
        }
        if (object.path != null && !object.path.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 188), object.path);
        }
        if (object.query != null && !object.query.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 118), object.query);
        }
        if (object.extraData != null && !object.extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 182), object.extraData);
        }
        return json;
    }
}
