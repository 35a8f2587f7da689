/*
 * Converts a NameInfo's name and value strings to and from JSON. The entry points cast the
 * JsonModel to NameInfo and pass it to static helpers. Those helpers normalise JSON nulls on parse
 * and drop empty strings on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.trace.report.model.NameInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class NameInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseNameInfo((NameInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toNameInfoJson((NameInfo) jsonModel, json);
    }

    private static void parseNameInfo(NameInfo nameInfo, JSONObject json) {
        // Null input leaves both fields as they were.
        if (json != null) {
            nameInfo.name = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 50));
            // optString returns the text of JSONObject.NULL for a JSON null value. It is replaced
            // by an empty string so callers never see that placeholder text.
            if (JSONObject.NULL.toString().equals(nameInfo.name)) {
                nameInfo.name = "";
            }
            nameInfo.value = json.optString(StringDecoder.decodeString(new byte[]{}, 134));
            if (JSONObject.NULL.toString().equals(nameInfo.value)) {
                nameInfo.value = "";
            }
        }
    }

    private static JSONObject toNameInfoJson(NameInfo nameInfo, JSONObject json) {
        // The caller's object is reused when given, otherwise a new one is created and returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // Only non-null, non-empty strings are written, so empty fields are omitted rather than
        // stored as empty strings.
        if (nameInfo.name != null && !nameInfo.name.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 173), nameInfo.name);
        }
        if (nameInfo.value != null && !nameInfo.value.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 55), nameInfo.value);
        }
        return result;
    }
}
