/*
 * Maps the single integer scene field of tachikoma.b.o to and from a JSONObject. It reads the
 * field with optInt and writes it only when it is non-zero, using the given object or a new one if
 * that is null.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class hf implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.components.core.webview.tachikoma.b.o) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.components.core.webview.tachikoma.b.o) jsonModel, jsonObject);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.b.o tachikomaSceneInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value sets scene to 0, replacing any earlier value.
        tachikomaSceneInfo.scene = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 229));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.b.o tachikomaSceneInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        // For example, a scene of 0 leaves the result without this key, while a scene of 3 adds
        // it.
        if (tachikomaSceneInfo.scene != 0) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 59), tachikomaSceneInfo.scene);
        }
        return result;
    }
}
