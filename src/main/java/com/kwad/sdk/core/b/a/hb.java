/*
 * Converts the url and title strings and the boolean abb of tachikoma.b.n between the model and a
 * JSONObject. Reading from a null object does nothing; otherwise each field is replaced, with
 * missing values becoming empty strings or false. Writing skips empty strings and a false abb. It
 * fills the given object, or a new one if none was given, and returns it.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class hb implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.tachikoma.b.n) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.tachikoma.b.n) jsonModel, jsonObject);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.b.n tachikomaPageParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        tachikomaPageParams.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 190));
        // A value equal to the text of JSONObject.NULL is stored as the empty string instead.
        tachikomaPageParams.url = (tachikomaPageParams.url.equals(JSONObject.NULL.toString()) ? "" : tachikomaPageParams.url);
        tachikomaPageParams.title = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 191));
        tachikomaPageParams.title = (tachikomaPageParams.title.equals(JSONObject.NULL.toString()) ? "" : tachikomaPageParams.title);
        // optBoolean returns false when the key is absent or the value is not a boolean, which
        // overwrites any earlier true.
        tachikomaPageParams.abb = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 248));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.b.n tachikomaPageParams, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        if (tachikomaPageParams.url != null && !tachikomaPageParams.url.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 255), tachikomaPageParams.url);
        }
        if (tachikomaPageParams.title != null && !tachikomaPageParams.title.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 200), tachikomaPageParams.title);
        }
        // Only a true abb is written, so the output holds this key only with the value true.
        if (tachikomaPageParams.abb) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 168), tachikomaPageParams.abb);
        }
        return result;
    }
}
