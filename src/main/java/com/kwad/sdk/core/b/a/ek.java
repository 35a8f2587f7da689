/*
 * Converts three int fields, WM, WN and MF, of the jshandler.h b type to and from JSON. The d_2
 * methods cast the b_2 model and delegate to private static helpers. The reader sets all three
 * fields, and the writer outputs only the non-zero ones.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ek implements d_2 {
    private static void a(com.kwad.components.core.webview.jshandler.h.b intValuesInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each field is set from optInt, so a missing or non-numeric key gives 0 and overwrites
        // any earlier value.
        intValuesInfo.WM = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 210));
        intValuesInfo.WN = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 79));
        intValuesInfo.MF = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 108));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.h.b intValuesInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset. For WM 3, WN 0 and MF 5 the writer adds two keys, and reading that
        // object back restores WN as 0.
        if (intValuesInfo.WM != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 43), intValuesInfo.WM);
        }
        if (intValuesInfo.WN != 0) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 215), intValuesInfo.WN);
        }
        if (intValuesInfo.MF != 0) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 240), intValuesInfo.MF);
        }
        return jSONObject;
    }

    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.jshandler.h.b) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.jshandler.h.b) model, jSONObject);
    }
}
