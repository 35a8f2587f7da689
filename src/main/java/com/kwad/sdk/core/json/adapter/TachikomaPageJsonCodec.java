/*
 * Maps a page model's single boolean field to and from JSON. parseJson and toJson cast the model
 * and call the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPage;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class TachikomaPageJsonCodec implements JsonConverter {
    private static void readFromJson(TachikomaPage page, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        page.value = json.optBoolean(NativeStringDecoder.decodeString(new byte[0], 249));
    }

    private static JSONObject writeToJson(TachikomaPage page, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        boolean value = page.value;
        // Only true is written. A false value is left out, and reading an absent key gives false
        // again, so the field round-trips unchanged.
        if (value) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 51), value);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is of any other type.
        readFromJson((TachikomaPage) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((TachikomaPage) jsonModel, json);
    }
}
