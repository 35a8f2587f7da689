/*
 * Reads and writes a TachikomaState's code, checked and enabled fields as JSON, casting the model
 * and delegating to private helpers. Defaults mean absent: toJson writes code only when non-zero
 * and each flag only when true, and parseJson falls back to 0 and false for keys it doesn't find.
 * A default state therefore becomes an empty object and reads back unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((TachikomaState) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((TachikomaState) model, jsonObject);
    }

    /**
     * A null object returns early and leaves all three fields as they were.
     */
    private static void fillFromJson(TachikomaState state, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        state.code = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 87));
        state.checked = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 171));
        state.enabled = jsonObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 5));
    }

    /**
     * Fills the caller's object in place when one is given, otherwise a new one, and returns it.
     */
    private static JSONObject toJsonObject(TachikomaState state, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (state.code != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 246), state.code);
        }
        // A false flag is never written, so readers must treat a missing key as false, as
        // optBoolean does.
        if (state.checked) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 46), state.checked);
        }
        if (state.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 97), state.enabled);
        }
        return jsonObject;
    }
}
