/*
 * Reads and writes WebViewJsHandler.ErrorInfo: two int codes, a long time value and a handled
 * flag. The public overrides cast the JsonModel and delegate to the private helpers. Parsing sets
 * all four fields, with 0, 0L or false for missing keys. Building writes only non-default values,
 * so a default ErrorInfo produces an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebViewJsHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for WebViewJsHandler.ErrorInfo.
 */
public final class WebViewErrorInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebViewJsHandler.ErrorInfo) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((WebViewJsHandler.ErrorInfo) jsonModel, json);
    }

    private static void parseFields(WebViewJsHandler.ErrorInfo impl, JSONObject root) {
        // A null object returns early without clearing fields.
        if (root == null) return;
        impl.errorCode = root.optInt(NativeStringDecoder.decodeString(new byte[]{}, 233));
        impl.errorDetailCode = root.optInt(StringDecoder.decode(new byte[]{}, 210));
        // optLong keeps the full 64-bit range; reading this value with optInt would cut larger
        // values down to 32 bits.
        impl.errorTime = root.optLong(StringDecoder.decode(new byte[]{}, 122));
        impl.errorHandled = root.optBoolean(StringDecoder.decode(new byte[]{}, 37));
    }

    private static JSONObject buildJson(WebViewJsHandler.ErrorInfo impl, JSONObject root) {
        if (root == null) root = new JSONObject();
        if (impl.errorCode != 0) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 120), impl.errorCode);
        }
        if (impl.errorDetailCode != 0) {
            JsonUtils.putValue(root, NativeStringDecoder.decodeString(new byte[]{}, 237), impl.errorDetailCode);
        }
        // Compared against 0L because the field is a long; a zero time is omitted and parses back
        // as 0.
        if (impl.errorTime != 0L) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 126), impl.errorTime);
        }
        // false is not written, because parsing yields false for a missing key anyway.
        if (impl.errorHandled) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 115), impl.errorHandled);
        }
        return root;
    }
}
