/*
 * Converts a JS call result, made of an id and a status code, to and from a JSONObject. The reader
 * sets both ints and uses 0 for missing or non-numeric values. The writer adds each one only when
 * it is nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsCallResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class JsCallResultParser
        implements JsonConverter {
    /**
     * A null json leaves both fields unchanged, and a numeric string such as "7" is accepted as 7.
     */
    private static void readJsCallResult(JsCallResultHandler.JsCallResult result, JSONObject json) {
        if (json == null) {
            return;
        }
        result.id = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 200));
        result.status = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 50));
    }

    private static JSONObject writeJsCallResult(JsCallResultHandler.JsCallResult result, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An id or status of 0 is left out, so it cannot be told apart from an absent entry.
        // Negative codes such as -1 are written.
        if (result.id != 0) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 59), result.id);
        }
        if (result.status != 0) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 232), result.status);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readJsCallResult((JsCallResultHandler.JsCallResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeJsCallResult((JsCallResultHandler.JsCallResult) jsonModel, json);
    }
}
