/*
 * Converts a StatusHandler.StatusModel to and from a JSONObject through a single int status field.
 * The JsonConverter overrides cast the JsonModel and call private static helpers, which return
 * early on null input or create a new object when none is supplied.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.StatusHandler.StatusModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class StatusModelJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        StatusModelJsonParser.parseJson((StatusModel) model, jSONObject);
    }

    /**
     * optInt makes a missing or non-numeric status 0, which is also the value that toJson leaves
     * out.
     */
    private static void parseJson(StatusModel statusModel, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        statusModel.status = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 105));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return StatusModelJsonParser.toJson((StatusModel) model, jSONObject);
    }

    /**
     * A status of 0 adds no key, so the returned object, either the given one or a new one, may be
     * empty.
     */
    private static JSONObject toJson(StatusModel statusModel, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (statusModel.status != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 245), statusModel.status);
        }
        return jSONObject2;
    }
}
