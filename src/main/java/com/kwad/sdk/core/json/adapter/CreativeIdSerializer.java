/*
 * Copies a creative's numeric id between a CreativeInfo model and a JSONObject, using keys built
 * at runtime by decoder calls. parseJson fills the model from the JSON, and toJson writes the id
 * back into the object it is given, or into a new one when it gets null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.CreativeHandler.CreativeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class CreativeIdSerializer implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // This cast throws ClassCastException if the model is not a CreativeInfo, and the same
        // holds for the cast in toJson.
        CreativeInfo creative = (CreativeInfo) jsonModel;
        if (json != null) {
            // When the key is absent, the id takes a default made by turning the decoded text into
            // a long. A null json leaves the id unchanged.
            creative.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 3), new Long(StringDecoder.decode(new byte[]{}, 35)).longValue());
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CreativeInfo creative = (CreativeInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // The id is written even when it is 0, so every result carries this key.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 173), creative.creativeId);
        return json;
    }
}
