/*
 * Converts TachikomaInfo's two flags, a display time and a duration to and from JSON, reading
 * showTime as an int and duration as a long. Absent keys read as false or 0, and only true or
 * non-zero values are written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((TachikomaInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((TachikomaInfo) object, json);
    }

    private static void readFields(TachikomaInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value becomes false.
        object.allowClose = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 18));
        object.skipEnabled = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 164));
        object.showTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 48));
        object.duration = json.optLong(StringDecoder.decodeString(new byte[]{}, 5));
    }

    /**
     * Because false and 0 are skipped, toJson on an object parsed from input with every key
     * missing adds nothing. A caller-supplied json keeps whatever keys it already had.
     */
    private static JSONObject writeFields(TachikomaInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.allowClose) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 156), object.allowClose);
        }
        if (object.skipEnabled) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 38), object.skipEnabled);
        }
        if (object.showTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 201), object.showTime);
        }
        if (object.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 209), object.duration);
        }
        return json;
    }
}
