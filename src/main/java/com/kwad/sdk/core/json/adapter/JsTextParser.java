/*
 * Moves the single text string of DownloadProgressHandler.TextData in and out of a JSONObject as a
 * JsonConverter. parseJson reads it with optString, so a missing key gives an empty string. toJson
 * writes it only when it is non-null and non-empty, into the supplied object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class JsTextParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJsText((DownloadProgressHandler.TextData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJsText((DownloadProgressHandler.TextData) jsonModel, jSONObject);
    }

    private static void parseJsText(DownloadProgressHandler.TextData textData, JSONObject jSONObject) {
        // A null object leaves text untouched instead of clearing it.
        if (jSONObject == null) {
            return;
        }
        textData.text = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 123));
        // optString yields "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(textData.text)) {
            textData.text = "";
        }
    }

    private static JSONObject buildJsText(DownloadProgressHandler.TextData textData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String text = textData.text;
        // Both null and "" are skipped; for example, text "" yields an object without this key,
        // which parseJsText reads back as "".
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 127), textData.text);
        }
        return jSONObject;
    }
}
