/*
 * Converts a WebCloseStatus's interactSuccess flag and closeType code to and from JSON, casting
 * the model and delegating to private helpers. Only non-default values are written: true for the
 * flag and non-zero for the type. parseJson falls back to false and 0 when a key is absent, so
 * both directions agree on what an empty object means.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class WebCloseStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((WebCloseStatus) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((WebCloseStatus) model, jsonObject);
    }

    /**
     * A null object returns before either field changes.
     */
    private static void fillFromJson(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webCloseStatus.interactSuccess = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 181));
        webCloseStatus.closeType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 78));
    }

    /**
     * Adds keys to the caller's object when one is passed and returns that same instance,
     * otherwise a new one.
     */
    private static JSONObject toJsonObject(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, interactSuccess false with closeType 2 produces an object holding only the
        // close type key.
        if (webCloseStatus.interactSuccess) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 92), webCloseStatus.interactSuccess);
        }
        if (webCloseStatus.closeType != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 246), webCloseStatus.closeType);
        }

        return jsonObject;
    }
}
