/*
 * Maps a b model to and from a JSONObject through the d_2 methods, casting the b_2 argument and
 * handing off to private static overloads. It handles two string fields (Ot and Ox) and three
 * fields read with optLong (Ou, Ov and Ow). Ow is the odd one out: it reads with a fallback parsed
 * from decoded text, and it is written even when zero.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.vg.nativecodec.NativeStringDecoder;

import protection.runtime.strings.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class gz implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.components.core.n.c.b) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.components.core.n.c.b) jsonModel, jSONObject);
    }

    /**
     * A null JSON object leaves all fields unchanged. A missing string key gives "", and a missing
     * Ou or Ov gives 0.
     */
    private static void a(com.kwad.components.core.n.c.b reportInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            reportInfo.Ot = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 85));
            // a JSON null comes back from optString as the text "null"; store an empty string instead
            if (JSONObject.NULL.toString().equals(reportInfo.Ot)) {
                reportInfo.Ot = "";
            }
            reportInfo.Ou = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 158));
            reportInfo.Ov = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 176));
            // The fallback comes from parsing decoded text with new Long(...). It is evaluated on
            // every call, even when the key is present, and text that is not a valid long throws
            // NumberFormatException here.
            reportInfo.Ow = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 116), new Long(NativeStringDecoder.decodeString(new byte[]{}, 156)).longValue());
            reportInfo.Ox = jSONObject.optString(StringDecoder.decode(new byte[]{}, 194));
            if (JSONObject.NULL.toString().equals(reportInfo.Ox)) {
                reportInfo.Ox = "";
            }
        }
    }

    /**
     * Returns the given object filled in, or a new one when the argument is null.
     */
    private static JSONObject b(com.kwad.components.core.n.c.b reportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // empty strings and zero values are left out, except Ow which is always written
        String str = reportInfo.Ot;
        if (!(str == null || str.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 126), reportInfo.Ot);
        }
        long j2 = reportInfo.Ou;
        if (j2 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 234), j2);
        }
        long j3 = reportInfo.Ov;
        if (j3 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 80), j3);
        }
        // Because Ow is always written, a read after this write always finds the key and never
        // uses the parsed fallback.
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 249), reportInfo.Ow);
        String str2 = reportInfo.Ox;
        if (!(str2 == null || str2.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 104), reportInfo.Ox);
        }
        return jSONObject;
    }
}
