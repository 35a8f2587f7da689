/*
 * Maps the three disable flags of SplashExtraDataImpl between object fields and a JSONObject;
 * parseJson and toJson only cast the model and delegate to readFields and writeFields. Each flag
 * is read with optBoolean and written only when true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashExtraDataJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashExtraDataImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashExtraDataImpl) jsonModel, jSONObject);
    }

    private static void readFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
        // On a null object the flags keep their current values.
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false for a missing key, so an absent flag means the feature is not
        // disabled.
        splashExtraDataImpl.disableShake = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 84));
        splashExtraDataImpl.disableRotate = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 7));
        splashExtraDataImpl.disableSlide = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 106));
    }

    private static JSONObject writeFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A false flag writes no key, and reading that output back gives false again through
        // optBoolean, so the round trip holds; for example, disableShake true with the other two
        // false yields an object with a single key.
        if (splashExtraDataImpl.disableShake) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 42), splashExtraDataImpl.disableShake);
        }
        if (splashExtraDataImpl.disableRotate) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 73), splashExtraDataImpl.disableRotate);
        }
        if (splashExtraDataImpl.disableSlide) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 196), splashExtraDataImpl.disableSlide);
        }
        return jSONObject;
    }
}
