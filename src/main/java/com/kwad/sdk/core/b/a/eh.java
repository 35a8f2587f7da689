/*
 * Reads and writes the single int loadType of the jshandler.f a_2 type as JSON through the d_2
 * interface, which casts the b_2 model and delegates.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.jshandler.f.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class eh implements d_2 {
    private static void a(a_2 loadTypeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value gives 0 and overwrites any earlier loadType.
        loadTypeInfo.loadType = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 233));
    }

    private static JSONObject b(a_2 loadTypeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset and is not written, so reading the result back yields 0 again.
        if (loadTypeInfo.loadType != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 129), loadTypeInfo.loadType);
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
