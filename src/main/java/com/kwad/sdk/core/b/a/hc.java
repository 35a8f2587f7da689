/*
 * Converts the fields Ww, Wx, Wy and JK of webview.a.c between the model and a JSONObject. Three
 * of the fields are strings and Wy is an int. Parsing replaces each field and normalizes a JSON
 * null to an empty string. Serializing writes only non-empty strings and a non-zero Wy, into the
 * supplied object or a new one.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class hc implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.a.c) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.a.c) jsonModel, jsonObject);
    }

    private static void a(com.kwad.components.core.webview.a.c webTabInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webTabInfo.Ww = jsonObject.optString(StringDecoder.decode(new byte[]{}, 241));
        // Without this step the text of JSONObject.NULL would count as a non-empty value and be
        // written out by the serializer.
        webTabInfo.Ww = (webTabInfo.Ww.equals(JSONObject.NULL.toString()) ? "" : webTabInfo.Ww);
        webTabInfo.Wx = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 232));
        webTabInfo.Wx = (webTabInfo.Wx.equals(JSONObject.NULL.toString()) ? "" : webTabInfo.Wx);
        // Wy is the one integer field; a missing or non-numeric value gives 0.
        webTabInfo.Wy = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 71));
        webTabInfo.JK = jsonObject.optString(StringDecoder.decode(new byte[]{}, 137));
        webTabInfo.JK = (webTabInfo.JK.equals(JSONObject.NULL.toString()) ? "" : webTabInfo.JK);
    }

    private static JSONObject b(com.kwad.components.core.webview.a.c webTabInfo, JSONObject jsonObject) {
        // When the caller passes an object, that same instance is mutated and returned.
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        if (webTabInfo.Ww != null && !webTabInfo.Ww.equals("")) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 246), webTabInfo.Ww);
        }
        if (webTabInfo.Wx != null && !webTabInfo.Wx.equals("")) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 253), webTabInfo.Wx);
        }
        // A Wy of 0 is treated as unset and adds no key.
        if (webTabInfo.Wy != 0) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 69), webTabInfo.Wy);
        }
        if (webTabInfo.JK != null && !webTabInfo.JK.equals("")) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 153), webTabInfo.JK);
        }
        return result;
    }
}
