/*
 * Maps a KeyValueInfo's key and value strings to and from a JSONObject. Both entry points cast the
 * JsonModel to KeyValueInfo and pass it to the static helpers. The helpers treat each string the
 * same way: read with optString and normalised on parse, skipped when null or empty on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.KeyValueHandler.KeyValueInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class KeyValueInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseKeyValueInfo((KeyValueInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toKeyValueInfoJson((KeyValueInfo) jsonModel, json);
    }

    private static void parseKeyValueInfo(KeyValueInfo keyValueInfo, JSONObject json) {
        // Null input leaves both key and value unchanged.
        if (json != null) {
            keyValueInfo.key = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 15));
            // A key whose text equals JSONObject.NULL's text form, as optString produces for a
            // JSON null, becomes empty.
            if (JSONObject.NULL.toString().equals(keyValueInfo.key)) {
                keyValueInfo.key = "";
            }
            keyValueInfo.value = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 119));
            if (JSONObject.NULL.toString().equals(keyValueInfo.value)) {
                keyValueInfo.value = "";
            }
        }
    }

    private static JSONObject toKeyValueInfoJson(KeyValueInfo keyValueInfo, JSONObject json) {
        // The result is the passed object, filled in place, or a new one when null is passed.
        JSONObject result = json == null ? new JSONObject() : json;
        // An empty key is not written at all. For example, a model with key "" and value "x"
        // produces an object with one entry.
        if (keyValueInfo.key != null && !keyValueInfo.key.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 140), keyValueInfo.key);
        }
        if (keyValueInfo.value != null && !keyValueInfo.value.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 185), keyValueInfo.value);
        }
        return result;
    }
}
