/*
 * Copies fields between an a_2 web-view parameter object and a JSONObject, in both directions, as
 * a d_2 converter. The interface methods a and b cast the b_2 model to a_2 and hand it to the
 * private static reader and writer. Reading fills every listed field, uses defaults for missing
 * keys and builds a fresh c for the nested Yo object. Writing adds keys to a given or new
 * JSONObject and skips several fields that hold their default.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.webview.d.b.a_2;
import com.kwad.sdk.core.webview.d.b.c;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class e implements d_2 {
    /**
     * Returns without touching the model when the JSON is null. Missing keys fall back to
     * optBoolean's false, to optInt's 0, or to the explicit default passed as the second argument.
     */
    private static void a(a_2 webViewParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        webViewParams.Yl = jSONObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 218));
        webViewParams.Yn = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 4));
        webViewParams.kl = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 65));
        // The fallback for aFZ is an int parsed from a decoded string, and it is used only when
        // the key is missing or not numeric.
        webViewParams.aFZ = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 86), new Integer(StringDecoder.decode(new byte[]{}, 227)).intValue());
        // Yo is replaced by a new c before parsing, so any earlier nested object is dropped even
        // when the JSON has no such child; in that case optJSONObject passes null to parseJson.
        webViewParams.Yo = new c();
        webViewParams.Yo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 156)));
        webViewParams.Lf = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 184), new Boolean(NativeStringDecoder.decode(new byte[]{}, 35)).booleanValue());
        webViewParams.creativeId = jSONObject.optLong(NativeStringDecoder.decode(new byte[]{}, 75), new Long(NativeStringDecoder.decode(new byte[]{}, 224)).longValue());
        webViewParams.Lt = jSONObject.optString(NativeStringDecoder.decode(new byte[]{}, 170));
        // When optString yields the text "null", as it can for a JSON null, comparing against
        // JSONObject.NULL's string form turns it into "". Lt then reads as "" both for a missing
        // key and for a null one.
        if (JSONObject.NULL.toString().equals(webViewParams.Lt)) {
            webViewParams.Lt = "";
        }
        webViewParams.aGa = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 140));
        webViewParams.adStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 84), new Integer(StringDecoder.decode(new byte[]{}, 190)).intValue());
        webViewParams.aGb = jSONObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 169));
        webViewParams.aGc = jSONObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 78));
    }

    /**
     * Starts a new JSONObject when none is passed in; otherwise it adds to the caller's object and
     * returns that object. Yl, Yn, kl, Lt, aGa, aGb and aGc are written only when they differ from
     * their default. For example, Yn = 0 adds no key, and reading the result back gives 0 again
     * through optInt. aFZ, Yo, Lf, creativeId and adStyle are always written.
     */
    private static JSONObject b(a_2 webViewParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewParams.Yl) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 38), webViewParams.Yl);
        }
        if (webViewParams.Yn != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 141), webViewParams.Yn);
        }
        if (webViewParams.kl != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 75), webViewParams.kl);
        }
        t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 67), webViewParams.aFZ);
        // The nested Yo object is passed to t.a rather than to putValue.
        t.a(jSONObject, StringDecoder.decode(new byte[]{}, 222), webViewParams.Yo);
        t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 110), webViewParams.Lf);
        t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 245), webViewParams.creativeId);
        // Null and empty Lt are both left out, in line with the reader, which stores "" for a
        // missing value or a "null" one.
        if (webViewParams.Lt != null && !webViewParams.Lt.equals("")) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 66), webViewParams.Lt);
        }
        if (webViewParams.aGa != 0) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 135), webViewParams.aGa);
        }
        t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 55), webViewParams.adStyle);
        if (webViewParams.aGb) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 145), webViewParams.aGb);
        }
        if (webViewParams.aGc) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 154), webViewParams.aGc);
        }
        return jSONObject;
    }

    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((a_2) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((a_2) model, jSONObject);
    }
}
