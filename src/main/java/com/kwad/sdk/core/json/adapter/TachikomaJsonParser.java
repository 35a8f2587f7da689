/*
 * Carries the enabled flag and integer type of a TachikomaOptions through JSON; parse leaves the
 * model alone when given no object, and write builds a new object only when none is passed in.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.TachikomaOptions;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link TachikomaOptions}; the JSON keys are kept encoded.
 */
public final class TachikomaJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseTachikomaOptions((TachikomaOptions) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonTachikomaOptions((TachikomaOptions) model, json);
    }

    private static void parseTachikomaOptions(TachikomaOptions options, JSONObject json) {
        if (json == null) {
            return;
        }

        // Missing keys read as false and 0.
        options.enabled = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 66));
        options.type = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 32));
    }

    private static JSONObject toJsonTachikomaOptions(TachikomaOptions options, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Each value is written only when it differs from that default, so a fully default model
        // yields an empty new object, or the caller's object unchanged.
        if (options.enabled) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 173), options.enabled);
        }

        if (options.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 179), options.type);
        }

        return json;
    }
}
