/*
 * Serializes the single string field data of the a_2 type from the jshandler.d package to and from
 * JSON. The d_2 methods cast the b_2 model and delegate to private static helpers.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.jshandler.d.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class ef implements d_2 {
    private static void a(a_2 stringDataInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives "" from optString, and the text "null" is also turned into "". After
        // a non-null JSON is read, data therefore holds a string and is not null.
        stringDataInfo.data = jSONObject.optString(NativeStringDecoder.decode(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(stringDataInfo.data)) {
            stringDataInfo.data = "";
        }
    }

    private static JSONObject b(a_2 stringDataInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipped when null or empty, in line with the reader's use of "" as the absent value.
        if (stringDataInfo.data != null && !stringDataInfo.data.equals("")) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 146), stringDataInfo.data);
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
