/*
 * Converts the interaction info nested in an AdMatrixInfo.FullScreenInfo to and from JSON for the
 * d_2 converter interface. The public methods cast the b_2 model and delegate to the private
 * static pair.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ec implements d_2 {
    private static void a(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each read replaces any existing AdInteractionInfo with a new one, even when the child
        // object is absent; in that case optJSONObject passes null to parseJson.
        fullScreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        fullScreenInfo.interactionInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 90)));
    }

    private static JSONObject b(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Written unconditionally through t.a, with no check for a default value.
        t.a(jSONObject, StringDecoder.decode(new byte[]{}, 61), fullScreenInfo.interactionInfo);
        return jSONObject;
    }

    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((AdMatrixInfo.FullScreenInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((AdMatrixInfo.FullScreenInfo) model, jSONObject);
    }
}
