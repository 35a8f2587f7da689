/*
 * Moves the single message string of ToastHandler.ToastParams between the model and JSON. Reading
 * replaces it with optString's result, which is empty when the key is absent and is reset to empty
 * when it holds the null text. Writing adds it only when it is non-null and non-empty, to the
 * given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.ToastHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class ToastMessageParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((ToastHandler.ToastParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((ToastHandler.ToastParams) model, json);
    }

    private static void readFields(ToastHandler.ToastParams params, JSONObject json) {
        if (json == null) {
            return;
        }
        params.message = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 17));
        if (JSONObject.NULL.toString().equals(params.message)) {
            params.message = "";
        }

    }

    private static JSONObject writeFields(ToastHandler.ToastParams params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // An empty message is omitted, and reading the missing key back gives the empty string
        // again.
        if (params.message != null && !params.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 91), params.message);
        }

        return json;
    }
}
