/*
 * Converts the three boolean disable flags of StatusInfo.SplashStyleControl to and from JSON. Both
 * entry points cast the JsonModel to that nested type and pass it to static helpers, and only true
 * flags are written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class SplashStyleControlJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseSplashStyleControl((StatusInfo.SplashStyleControl) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toSplashStyleControlJson((StatusInfo.SplashStyleControl) jsonModel, json);
    }

    private static void parseSplashStyleControl(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        // A null object leaves all three flags as they were.
        if (json != null) {
            // optBoolean gives false when the key is missing or its value cannot be read as a
            // boolean, so an absent flag means the feature is not disabled.
            splashStyleControl.disableShake = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 142));
            splashStyleControl.disableRotate = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 160));
            splashStyleControl.disableSlide = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 135));
        }
    }

    private static JSONObject toSplashStyleControlJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        // The result is the caller's object when given, else a fresh one.
        JSONObject result = json == null ? new JSONObject() : json;
        // Only true flags are written, and parsing reads a missing key back as false. For example,
        // disableShake=false, disableRotate=true, disableSlide=false yields a single entry.
        if (splashStyleControl.disableShake) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 15), splashStyleControl.disableShake);
        }
        if (splashStyleControl.disableRotate) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 155), splashStyleControl.disableRotate);
        }
        if (splashStyleControl.disableSlide) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 108), splashStyleControl.disableSlide);
        }
        return result;
    }
}
