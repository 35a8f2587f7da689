/*
 * Converts the string field WL of the jshandler.h a_2 type to and from JSON. The public methods
 * cast the b_2 model and hand it to the private static reader and writer.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.jshandler.h.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ej implements d_2 {
    private static void a(a_2 stringValueInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString yields "" for a missing key, and the check below also maps the text "null" to
        // "". WL therefore holds a non-null string after reading.
        stringValueInfo.WL = jSONObject.optString(NativeStringDecoder.decode(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(stringValueInfo.WL)) {
            stringValueInfo.WL = "";
        }
    }

    private static JSONObject b(a_2 stringValueInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // WL is written only when it has content; a null or empty value adds no key to the
        // returned object.
        if (stringValueInfo.WL != null && !stringValueInfo.WL.equals("")) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 45), stringValueInfo.WL);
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
