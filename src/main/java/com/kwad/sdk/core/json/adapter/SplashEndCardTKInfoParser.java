/*
 * Converts AdMatrixInfo.SplashEndCardTKInfo, two ints and two booleans, to and from JSON. Unlike
 * the other converters here, reading supplies explicit fallbacks. Writing puts every field
 * unconditionally, so zero and false values still appear in the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashEndCardTKInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((AdMatrixInfo.SplashEndCardTKInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashEndCardTKInfo) object, json);
    }

    private static void readFields(AdMatrixInfo.SplashEndCardTKInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each fallback is built from a decoded string. new Integer(String) throws
        // NumberFormatException if that text is not a decimal integer, and new Boolean(String)
        // gives true only for "true" in any letter case. A fallback applies only when its key is
        // missing or the value can't be coerced to the wanted type.
        object.endCardCountDaily = json.optInt(StringDecoder.decodeString(new byte[]{}, 110), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 179)).intValue());
        object.endCardShowSecond = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 33), new Integer(StringDecoder.decodeString(new byte[]{}, 16)).intValue());
        object.endCardFullScreenClick = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 252), new Boolean(StringDecoder.decodeString(new byte[]{}, 30)).booleanValue());
        object.endCardShowCountDown = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 16), new Boolean(StringDecoder.decodeString(new byte[]{}, 57)).booleanValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashEndCardTKInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Every field is written regardless of its value, so the output always holds all four
        // keys.
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 223), object.endCardCountDaily);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 25), object.endCardShowSecond);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 137), object.endCardFullScreenClick);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 221), object.endCardShowCountDown);
        return json;
    }
}
