/*
 * Reads and writes the single boolean fullScreenEndCardSwitch of AdInfo.FullScreenVideoInfo as
 * JSON. The interface methods cast the b_2 model and delegate to the private static pair.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ed implements d_2 {
    /**
     * A null JSON leaves the flag untouched; a missing or non-boolean key sets it to false through
     * optBoolean.
     */
    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        fullScreenVideoInfo.fullScreenEndCardSwitch = jSONObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 39));
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written. A false flag therefore produces an empty object when none was
        // passed in, and reading that object back gives false again.
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 104), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        return jSONObject;
    }

    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((AdInfo.FullScreenVideoInfo) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((AdInfo.FullScreenVideoInfo) model, jSONObject);
    }
}
