/*
 * Stores a SplashLocalInfo, a timestamp plus a count, in a JSONObject and reads it back. parseJson
 * and toJson cast and delegate to readFields and writeFields; reading uses optLong and optInt, and
 * writing skips either value when it is zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.local.SplashLocalInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashLocalInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashLocalInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashLocalInfo) jsonModel, jSONObject);
    }

    private static void readFields(SplashLocalInfo splashLocalInfo, JSONObject jSONObject) {
        // A null object leaves timestamp and count unchanged.
        if (jSONObject == null) {
            return;
        }
        // timestamp is read as a long; optLong gives 0 when the key is missing or the value is not
        // numeric.
        splashLocalInfo.timestamp = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 230));
        // optInt also gives 0 for a missing key, and a fractional number is cut to its integer
        // part.
        splashLocalInfo.count = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 6));
    }

    private static JSONObject writeFields(SplashLocalInfo splashLocalInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero value writes no key, and readFields turns the missing key back into 0, so count 0
        // with timestamp 1000 produces one key and still restores both values.
        if (splashLocalInfo.timestamp != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 97), splashLocalInfo.timestamp);
        }
        if (splashLocalInfo.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 116), splashLocalInfo.count);
        }
        return jSONObject;
    }
}
