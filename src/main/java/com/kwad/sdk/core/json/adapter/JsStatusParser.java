/*
 * Carries the single integer statusCode of JsStatusHandler.StatusData across a JSONObject for
 * JsonConverter. parseJson reads it with optInt, and toJson writes it only when it is nonzero,
 * into the given or a new object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class JsStatusParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJsStatus((JsStatusHandler.StatusData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJsStatus((JsStatusHandler.StatusData) jsonModel, jSONObject);
    }

    private static void parseJsStatus(JsStatusHandler.StatusData statusData, JSONObject jSONObject) {
        // With no object there is nothing to read, so statusCode keeps whatever value it already
        // had.
        if (jSONObject == null) {
            return;
        }
        // A missing key or a value that is not numeric gives 0 here rather than an exception.
        statusData.statusCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 88));
    }

    private static JSONObject buildJsStatus(JsStatusHandler.StatusData statusData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int statusCode = statusData.statusCode;
        // A code of 0 is omitted; parsing that output yields 0 again because optInt defaults to 0,
        // so the round trip holds.
        if (statusCode != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 217), statusCode);
        }
        return jSONObject;
    }
}
