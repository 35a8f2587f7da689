/*
 * Maps an i model to and from a JSONObject through the two d_2 methods, which cast the incoming
 * b_2 to i and hand off to private static overloads; passing any other model type throws
 * ClassCastException at the cast. Reading copies five fields from the JSON into the model in
 * place. Writing adds only the fields that are set to a given or new object. A value skipped on
 * write therefore reads back as the same default.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.vg.nativecodec.NativeStringDecoder;

import protection.runtime.strings.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class gx implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.sdk.core.network.i) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.sdk.core.network.i) jsonModel, jSONObject);
    }

    /**
     * With a null JSON object nothing is touched and the model keeps its previous values. An
     * absent key gives "" for the string fields and 0 for the int fields.
     */
    private static void a(com.kwad.sdk.core.network.i errorInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            errorInfo.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 120));
            // a JSON null comes back from optString as the text "null"; store an empty string instead
            if (JSONObject.NULL.toString().equals(errorInfo.url)) {
                errorInfo.url = "";
            }
            errorInfo.host = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 139));
            if (JSONObject.NULL.toString().equals(errorInfo.host)) {
                errorInfo.host = "";
            }
            // A missing httpCode key yields 0, the same value the writer treats as unset, so the
            // round trip is stable.
            errorInfo.httpCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 8));
            errorInfo.axb = jSONObject.optString(StringDecoder.decode(new byte[]{}, 182));
            if (JSONObject.NULL.toString().equals(errorInfo.axb)) {
                errorInfo.axb = "";
            }
            errorInfo.axc = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 220));
        }
    }

    /**
     * A non-null argument is filled and returned as the same instance, so any keys already in it
     * stay unless one of these fields overwrites them.
     */
    private static JSONObject b(com.kwad.sdk.core.network.i errorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // empty strings and zero values are left out
        String str = errorInfo.url;
        // A null url is skipped just like an empty one, so after a write and read it comes back as
        // "" rather than null.
        if (!(str == null || str.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 247), errorInfo.url);
        }
        String str2 = errorInfo.host;
        if (!(str2 == null || str2.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 84), errorInfo.host);
        }
        if (errorInfo.httpCode != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 46), errorInfo.httpCode);
        }
        String str3 = errorInfo.axb;
        if (!(str3 == null || str3.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 225), errorInfo.axb);
        }
        int i7 = errorInfo.axc;
        if (i7 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 173), i7);
        }
        return jSONObject;
    }
}
