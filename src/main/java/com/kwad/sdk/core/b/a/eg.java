/*
 * Converts the two int fields showLiveStatus and showLiveStyle of the a_2 type in the jshandler.e
 * package to and from JSON. The d_2 entry points cast b_2 and delegate to private static helpers.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.jshandler.e.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class eg implements d_2 {
    private static void a(a_2 liveStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, which is the same value the writer
        // treats as absent.
        liveStatusInfo.showLiveStatus = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 87));
        liveStatusInfo.showLiveStyle = jSONObject.optInt(NativeStringDecoder.decode(new byte[]{}, 207));
    }

    private static JSONObject b(a_2 liveStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it is non-zero. A model with showLiveStatus 2 and
        // showLiveStyle 0 produces an object that holds just one key.
        if (liveStatusInfo.showLiveStatus != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 0), liveStatusInfo.showLiveStatus);
        }
        if (liveStatusInfo.showLiveStyle != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 9), liveStatusInfo.showLiveStyle);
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
