/*
 * Converts the string field data of the jshandler.g a_2 type to and from JSON. The d_2 interface
 * methods cast b_2 and delegate to a private static reader and writer.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.jshandler.g.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ei implements d_2 {
    /**
     * Leaves the model as it is when the JSON is null. Otherwise data is always assigned, and it
     * falls back to "" when the key is absent.
     */
    private static void a(a_2 stringDataFieldInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        stringDataFieldInfo.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, 125));
        // The text "null", which optString can return for a JSON null, is normalised to "".
        if (JSONObject.NULL.toString().equals(stringDataFieldInfo.data)) {
            stringDataFieldInfo.data = "";
        }
    }

    private static JSONObject b(a_2 stringDataFieldInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are both left out of the output, so either one reads back as "".
        if (stringDataFieldInfo.data != null && !stringDataFieldInfo.data.equals("")) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 95), stringDataFieldInfo.data);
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
