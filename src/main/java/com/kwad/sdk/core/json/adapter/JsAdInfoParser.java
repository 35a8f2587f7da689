/*
 * Carries a JsAdInfo's creativeId (long) and adStyle (int) between the model and JSON. Unlike the
 * zero-skipping parsers, toJson writes both fields every time. parseJson supplies decoded default
 * values for absent keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.adinfo.JsAdInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class JsAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        JsAdInfo jsAdInfo = (JsAdInfo) jsonModel;
        if (json == null) {
            return;
        }
        // Fallback values are parsed from decoded strings.
        jsAdInfo.creativeId = json.optLong(StringDecoder.decodeString(new byte[]{}, 121), new Long(StringDecoder.decodeString(new byte[]{}, 160)).longValue());
        // As on the line above, the Integer constructor parses the decoded default on every call,
        // whether the key is present or not, and throws NumberFormatException if that text is not
        // a valid integer.
        jsAdInfo.adStyle = json.optInt(StringDecoder.decodeString(new byte[]{}, 17), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 62)).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        JsAdInfo jsAdInfo = (JsAdInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is written too, so a parsed 0 is still present in the output.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 187), jsAdInfo.creativeId);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 117), jsAdInfo.adStyle);
        return json;
    }
}
