/*
 * Maps a j model to and from a JSONObject, with the public methods casting the b_2 argument to j
 * (ClassCastException for any other type) and calling private static overloads. The reader fills
 * twenty-seven fields: seventeen read with optLong, eight with optInt and two with optString. The
 * writer emits each field under its own decoded key only when it differs from its default. The
 * fields are independent, so neither method depends on the order in which they are handled, and a
 * field added to j needs a matching line in both methods.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.vg.nativecodec.NativeStringDecoder;

import protection.runtime.strings.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class gy implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.sdk.core.network.j) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.sdk.core.network.j) jsonModel, jSONObject);
    }

    /**
     * A null JSON object leaves every field unchanged. For a missing key, optLong and optInt give
     * 0 and optString gives "", which are exactly the values the writer leaves out.
     */
    private static void a(com.kwad.sdk.core.network.j trafficStats, JSONObject jSONObject) {
        if (jSONObject != null) {
            trafficStats.axd = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 181));
            trafficStats.axe = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 1));
            trafficStats.axf = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 250));
            // axg is read with optInt rather than optLong, like axu, axw, result and axz through
            // axC; changing a field's type means changing both the opt call here and the local
            // type in the writer.
            trafficStats.axg = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 85));
            trafficStats.axh = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 68));
            trafficStats.axi = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 48));
            trafficStats.axj = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 126));
            trafficStats.axk = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 163));
            trafficStats.axl = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 191));
            trafficStats.axm = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 48));
            trafficStats.axn = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 148));
            trafficStats.axo = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 225));
            trafficStats.axp = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 212));
            trafficStats.axq = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 53));
            trafficStats.axr = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 92));
            trafficStats.axs = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 228));
            trafficStats.axt = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 254));
            trafficStats.axu = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 92));
            trafficStats.axv = jSONObject.optString(StringDecoder.decode(new byte[]{}, 73));
            // a JSON null comes back from optString as the text "null"; store an empty string instead
            if (JSONObject.NULL.toString().equals(trafficStats.axv)) {
                trafficStats.axv = "";
            }
            trafficStats.axw = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 199));
            // result is read like the other int fields; a missing key becomes 0, which the writer
            // then omits again.
            trafficStats.result = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 240));
            trafficStats.axx = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 84));
            // axy is the second string field and gets the same null-text check as axv.
            trafficStats.axy = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 68));
            if (JSONObject.NULL.toString().equals(trafficStats.axy)) {
                trafficStats.axy = "";
            }
            trafficStats.axz = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 111));
            trafficStats.axA = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 102));
            trafficStats.axB = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 242));
            trafficStats.axC = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 182));
        }
    }

    /**
     * Returns the argument filled in, or a new object when it is null; keys already present in a
     * passed object remain unless one of these fields overwrites them.
     */
    private static JSONObject b(com.kwad.sdk.core.network.j trafficStats, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // empty strings and zero values are left out
        long j = trafficStats.axd;
        // Example: a model with only axd = 5 produces an object holding that single key; reading
        // it back sets axd to 5 and every other field to 0 or "".
        if (j != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 139), j);
        }
        long j2 = trafficStats.axe;
        if (j2 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 117), j2);
        }
        long j3 = trafficStats.axf;
        if (j3 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 37), j3);
        }
        // axg is copied to an int local, so the int value is what gets passed for this key, while
        // the neighbouring fields go through long locals.
        int i5 = trafficStats.axg;
        if (i5 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 97), i5);
        }
        long j4 = trafficStats.axh;
        if (j4 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 37), j4);
        }
        long j5 = trafficStats.axi;
        if (j5 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 81), j5);
        }
        long j6 = trafficStats.axj;
        if (j6 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 108), j6);
        }
        long j7 = trafficStats.axk;
        if (j7 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 53), j7);
        }
        long j8 = trafficStats.axl;
        if (j8 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 137), j8);
        }
        long j9 = trafficStats.axm;
        if (j9 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 129), j9);
        }
        long j10 = trafficStats.axn;
        if (j10 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 201), j10);
        }
        long j11 = trafficStats.axo;
        if (j11 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 31), j11);
        }
        long j12 = trafficStats.axp;
        if (j12 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 220), j12);
        }
        long j13 = trafficStats.axq;
        if (j13 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 226), j13);
        }
        long j14 = trafficStats.axr;
        if (j14 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 176), j14);
        }
        long j15 = trafficStats.axs;
        if (j15 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 54), j15);
        }
        long j16 = trafficStats.axt;
        if (j16 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 32), j16);
        }
        int i6 = trafficStats.axu;
        if (i6 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 99), i6);
        }
        String str = trafficStats.axv;
        // A null axv is skipped the same way as an empty one; after a round trip it becomes ""
        // rather than null.
        if (!(str == null || str.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 140), trafficStats.axv);
        }
        int i7 = trafficStats.axw;
        if (i7 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 204), i7);
        }
        // After reading, a result of 0 cannot be told apart from a missing key, because both end
        // up as 0.
        if (trafficStats.result != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 150), trafficStats.result);
        }
        long j17 = trafficStats.axx;
        if (j17 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 243), j17);
        }
        String str2 = trafficStats.axy;
        if (!(str2 == null || str2.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 240), trafficStats.axy);
        }
        int i8 = trafficStats.axz;
        if (i8 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 213), i8);
        }
        // axA and axC are tested on the field directly, without a local copy, but they follow the
        // same non-zero rule as the other int fields.
        if (trafficStats.axA != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 251), trafficStats.axA);
        }
        int i9 = trafficStats.axB;
        if (i9 != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 188), i9);
        }
        if (trafficStats.axC != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 217), trafficStats.axC);
        }
        // Negative values count as non-zero and are therefore written.
        return jSONObject;
    }
}
