/*
 * Converts a ConfigEntry to and from a JSONObject by reading and writing its two string fields,
 * valueA and valueB. The public JsonConverter methods cast the generic JsonModel to ConfigEntry
 * and pass it to private static helpers, so any other model type fails with ClassCastException.
 * Parsing fills the fields of the given entry in place. Serialising adds keys to the supplied
 * object, or to a new one when null is passed, and returns that object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.entry.ConfigEntry;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ConfigItemJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel configEntry, JSONObject jSONObject) {
        parseJson((ConfigEntry) configEntry, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel configEntry, JSONObject jSONObject) {
        return toJson((ConfigEntry) configEntry, jSONObject);
    }

    /**
     * A null object leaves the entry untouched. optString gives "" for a missing key, and a JSON
     * null or the literal text "null" is also turned into "".
     */
    private static void parseJson(ConfigEntry configEntry, JSONObject jSONObject) {
        if (jSONObject != null) {
            configEntry.valueA = jSONObject.optString(StringDecoder.decodeString(new byte[0], 243));
            if (JSONObject.NULL.toString().equals(configEntry.valueA)) {
                configEntry.valueA = "";
            }
            configEntry.valueB = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 65));
            if (JSONObject.NULL.toString().equals(configEntry.valueB)) {
                configEntry.valueB = "";
            }
        }
    }

    private static JSONObject toJson(ConfigEntry configEntry, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty values are skipped, so an entry with valueA = "" writes no key at all
        // rather than an empty string.
        if (!(configEntry.valueA == null || configEntry.valueA.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 19), configEntry.valueA);
        }
        if (!(configEntry.valueB == null || configEntry.valueB.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 87), configEntry.valueB);
        }
        return jSONObject;
    }
}
