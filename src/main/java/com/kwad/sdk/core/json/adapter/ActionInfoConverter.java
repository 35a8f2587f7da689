/*
 * Maps an ActionInfo to and from a JSONObject with four fields: a URL string, a type int, an id
 * int and an extra string. parseJson and toJson only cast the model and hand off to static read
 * and write helpers, so the converter holds no state. Reading sets every field even when its key
 * is absent, while writing skips zero ints and null or empty strings, so those values read back as
 * 0 or "" after a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.ActionInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoding.StringDecoder;

import org.json.JSONObject;

public final class ActionInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of another type is passed in.
        readActionInfo((ActionInfo) jsonModel, jSONObject);
    }

    private static void readActionInfo(ActionInfo actionInfo, JSONObject jSONObject) {
        // A null source leaves every field of the model untouched rather than resetting it.
        if (jSONObject == null) {
            return;
        }
        actionInfo.actionUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 120));
        // optString turns an explicit JSON null into the text "null"; this maps it, like a missing
        // key, to "".
        if (JSONObject.NULL.toString().equals(actionInfo.actionUrl)) {
            actionInfo.actionUrl = "";
        }
        actionInfo.actionType = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 93));
        actionInfo.actionId = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 171));
        actionInfo.actionExtra = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 201));
        if (JSONObject.NULL.toString().equals(actionInfo.actionExtra)) {
            actionInfo.actionExtra = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeActionInfo((ActionInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeActionInfo(ActionInfo actionInfo, JSONObject jSONObject) {
        // A caller may pass an existing object to add into; only when it is null is a new one
        // created, and the same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (actionInfo.actionUrl != null && !actionInfo.actionUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 185), actionInfo.actionUrl);
        }
        if (actionInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 47), actionInfo.actionType);
        }
        if (actionInfo.actionId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 108), actionInfo.actionId);
        }
        if (actionInfo.actionExtra != null && !actionInfo.actionExtra.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 55), actionInfo.actionExtra);
        }
        return jSONObject;
    }
}
