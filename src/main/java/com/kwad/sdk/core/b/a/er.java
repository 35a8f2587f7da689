/*
 * Moves the single int field visibility of an a_2 model between JSON and the object, with the same
 * cast-and-delegate shape as the other d_2 implementations.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class er implements d_2 {

    @Override
    public final void a(b_2 jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.bc.a_2) jsonModel, json);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.bc.a_2) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.bc.a_2 state, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value sets visibility to 0.
        state.visibility = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 231));
    }

    /**
     * Because 0 is never written, reading this output back yields 0 again through optInt's
     * default, as long as both decoder calls give the same key.
     */
    private static JSONObject b(com.kwad.components.core.webview.jshandler.bc.a_2 state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // a zero visibility is left out of the output
        if (state.visibility != 0) {
            t.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 128), state.visibility);
        }
        return json;
    }
}
