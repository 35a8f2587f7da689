/*
 * Reads and writes the one string field ayT of com.kwad.sdk.core.report.j; a and b cast the
 * argument before delegating to parseJson and toJson.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ReportInfoConverter2 implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((com.kwad.sdk.core.report.j) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((com.kwad.sdk.core.report.j) object, jsonObject);
    }

    private static void parseJson(com.kwad.sdk.core.report.j obj, JSONObject jSONObject) {
        // A null source leaves ayT as it was.
        if (jSONObject == null) {
            return;
        }
    
        obj.ayT = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 128));
        // A JSON null comes back from optString as "null" and is stored as an empty string.
        if (JSONObject.NULL.toString().equals(obj.ayT)) {
            obj.ayT = "";
        }
    }

    private static JSONObject toJson(com.kwad.sdk.core.report.j obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
    
        String str1 = obj.ayT;
        // A null or empty ayT is left out, so the target gains no key for it.
        if (str1 != null && !str1.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 70), obj.ayT);
        }
        return jsonObject;
    }

}
