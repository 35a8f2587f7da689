/*
 * Moves a ParamData's single string field between a JSONObject and the model. parseJson reads it
 * and toJson writes it, each through a private static helper after casting the model. An empty
 * string stands for absence in both directions: a missing key, a JSON null and "" all read back as
 * "", and null or "" is never written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.ParamHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class ParamJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // The cast throws ClassCastException if a model of another type is passed.
        fillFromJson((ParamHandler.ParamData) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((ParamHandler.ParamData) model, jsonObject);
    }

    /**
     * A null object returns early and leaves the field as it was.
     */
    private static void fillFromJson(ParamHandler.ParamData paramData, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        paramData.param = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 88));
        // a JSON null comes back as the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(paramData.param)) {
            paramData.param = "";
        }
    }

    private static JSONObject toJsonObject(ParamHandler.ParamData paramData, JSONObject jsonObject) {
        // When the caller passes an object, keys are added to it in place and that same instance
        // is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Skipping null and "" keeps round trips stable, because an unwritten field reads back as
        // "" from optString.
        if (paramData.param != null && !paramData.param.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 122), paramData.param);
        }
        return jsonObject;
    }
}
