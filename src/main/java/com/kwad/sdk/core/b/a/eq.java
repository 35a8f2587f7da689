/*
 * Copies the five fields of a b model (status, OP, url, apj and apq) to and from a JSONObject,
 * using the same cast-and-delegate shape as the other d_2 implementations. The reader takes the
 * two ints with optInt and the three strings with optString. The writer adds only non-zero ints
 * and non-empty strings.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import shield.strings.runtime.codec.core.StringDecoder;

import org.json.JSONObject;

public final class eq implements d_2 {

    @Override
    public final void a(b_2 jsonModel, JSONObject json) {
        a((com.kwad.sdk.commercial.g.b) jsonModel, json);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject json) {
        return b((com.kwad.sdk.commercial.g.b) jsonModel, json);
    }

    /**
     * Any missing key resets its field: status and OP become 0, and url, apj and apq become empty
     * strings.
     */
    private static void a(com.kwad.sdk.commercial.g.b data, JSONObject json) {
        // With no json, data keeps its current values.
        if (json == null) {
            return;
        }
        data.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 57));
        data.OP = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 71));
        // optString returns the text "null" for a JSON null; such values are stored as empty strings
        data.url = json.optString(StringDecoder.decode(new byte[]{}, 100));
        if (JSONObject.NULL.toString().equals(data.url)) {
            data.url = "";
        }
        data.apj = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(data.apj)) {
            data.apj = "";
        }
        data.apq = json.optString(StringDecoder.decode(new byte[]{}, 236));
        if (JSONObject.NULL.toString().equals(data.apq)) {
            data.apq = "";
        }
    }

    /**
     * A status of 0 is never written, so a reader of the output cannot tell a zero status from an
     * absent one; both come back as 0.
     */
    private static JSONObject b(com.kwad.sdk.commercial.g.b data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // empty strings and zeros are left out of the output
        if (data.status != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 211), data.status);
        }
        if (data.OP != 0) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 169), data.OP);
        }
        String url = data.url;
        if (url != null && !url.equals("")) {
            t.putValue(json, StringDecoder.decode(new byte[]{}, 155), data.url);
        }
        if (data.apj != null && !data.apj.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 87), data.apj);
        }
        if (data.apq != null && !data.apq.equals("")) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 109), data.apq);
        }
        return json;
    }
}
