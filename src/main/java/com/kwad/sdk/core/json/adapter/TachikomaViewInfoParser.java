/*
 * Reads and writes the single height int of a TachikomaViewInfo; parseJson and toJson cast and
 * delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo) obj, jSONObject);
    }

    private static void readFields(com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object changes nothing. An absent or non-numeric height reads as 0 through
        // optInt.
        if (jSONObject2 != null) {
            ((com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo) obj2).height = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 185));
        }
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo obj, JSONObject jSONObject) {
        // A null argument gets a new object; otherwise the caller's object is used and returned.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Height 0 counts as unset. For example, 320 is written, while 0 is omitted and comes back
        // as 0.
        if (((com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo) obj).height != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 202),
                    ((com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo) obj).height);
        }
        return jSONObject2;
    }
}
