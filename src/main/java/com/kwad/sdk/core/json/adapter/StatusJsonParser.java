/*
 * Converts a StatusData's integer status to and from JSON through the JsonConverter methods, which
 * cast the model and hand off to private static helpers. Zero doubles as "not set": toJson leaves
 * it out, and parseJson yields 0 for a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class StatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((StatusHandler.StatusData) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((StatusHandler.StatusData) model, jsonObject);
    }

    /**
     * A null object returns before the field changes.
     */
    private static void fillFromJson(StatusHandler.StatusData statusData, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value can't be read as a number.
        statusData.status = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 224));
    }

    private static JSONObject toJsonObject(StatusHandler.StatusData statusData, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, status 0 is not written, and parsing that output gives 0 back, so the value
        // survives the round trip.
        if (statusData.status != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 143), statusData.status);
        }
        return jsonObject;
    }
}
