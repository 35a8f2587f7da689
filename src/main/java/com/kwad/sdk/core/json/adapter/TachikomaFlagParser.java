/*
 * Carries the boolean flag of TachikomaFlags between the model and JSON. parseJson reads it with
 * optBoolean, so an absent key yields false, and a null object leaves the flag unchanged. toJson
 * writes the key only when the flag is true, into the given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaFlags;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class TachikomaFlagParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((com.kwad.components.core.webview.tachikoma.model.TachikomaFlags) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.tachikoma.model.TachikomaFlags) model, json);
    }

    private static void readFields(TachikomaFlags flags, JSONObject json) {
        if (json == null) {
            return;
        }
        flags.flag = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 239));
    }

    private static JSONObject writeFields(TachikomaFlags flags, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Leaving false out loses nothing, since a later read returns false for the missing key.
        if (flags.flag) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), flags.flag);
        }

        return json;
    }
}
