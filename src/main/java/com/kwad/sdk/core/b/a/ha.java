/*
 * Converts the url, title and params strings of webview.a.b between the model and a JSONObject.
 * The read side overwrites all three strings from the object, and missing keys give empty strings.
 * The write side adds only non-empty strings. It returns the object it was given, or a new one
 * when it was given null.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class ha implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.a.b) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.a.b) jsonModel, jsonObject);
    }

    private static void a(com.kwad.components.core.webview.a.b webPageParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for a missing key, so url is not null after a non-null
        // object has been read.
        webPageParams.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 9));
        // The text of JSONObject.NULL is turned into the empty string, so the writer below treats
        // it as unset.
        webPageParams.url = (webPageParams.url.equals(JSONObject.NULL.toString()) ? "" : webPageParams.url);
        webPageParams.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 252));
        webPageParams.title = (webPageParams.title.equals(JSONObject.NULL.toString()) ? "" : webPageParams.title);
        webPageParams.params = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 168));
        webPageParams.params = (webPageParams.params.equals(JSONObject.NULL.toString()) ? "" : webPageParams.params);
    }

    private static JSONObject b(com.kwad.components.core.webview.a.b webPageParams, JSONObject jsonObject) {
        // A supplied object is filled in place and returned, so existing keys in it stay alongside
        // the ones added here.
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        // Null and empty strings are both treated as unset and skipped.
        if (webPageParams.url != null && !webPageParams.url.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 174), webPageParams.url);
        }
        if (webPageParams.title != null && !webPageParams.title.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 244), webPageParams.title);
        }
        if (webPageParams.params != null && !webPageParams.params.equals("")) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 243), webPageParams.params);
        }
        return result;
    }
}
