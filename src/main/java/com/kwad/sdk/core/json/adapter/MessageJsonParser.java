/*
 * Copies the single message string of a MessageOptions between a JSONObject and the model, in both
 * directions. parseJson and toJson only cast the model and hand off to the private helpers, so
 * passing any other JsonModel fails with a ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.MessageOptions;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link MessageOptions}; the JSON keys are kept encoded.
 */
public final class MessageJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseMessage((MessageOptions) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonMessage((MessageOptions) model, json);
    }

    private static void parseMessage(MessageOptions options, JSONObject json) {
        if (json == null) {
            return;
        }

        // optString yields an empty string when the key is absent, and the literal text "null" is
        // then turned into an empty string too, so the field never keeps that text after parsing.
        options.message = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 26));
        if (JSONObject.NULL.toString().equals(options.message)) {
            options.message = "";
        }

    }

    private static JSONObject toJsonMessage(MessageOptions options, JSONObject json) {
        // With no target object a fresh one is built; otherwise the caller's object is filled in
        // and returned.
        if (json == null) {
            json = new JSONObject();
        }

        if (options.message != null && !options.message.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 114), options.message);
        }

        return json;
    }
}
