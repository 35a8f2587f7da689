/*
 * Reads and writes the single tkTimeout field of AdMatrixInfo.SplashPlayCardTKInfo; parseJson and
 * toJson cast the model and call readFields and writeFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashPlayCardTKInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The second optInt argument is the fallback used when the key is missing or not numeric;
        // it is built by parsing the string from NativeStringDecoder with new Integer, which
        // throws NumberFormatException if that text is not an integer.
        splashPlayCardTKInfo.tkTimeout = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 12), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 73)).intValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // tkTimeout is written even when it is 0, because an omitted key would make readFields
        // load the fallback instead, so 0 would not survive a round trip.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 189), splashPlayCardTKInfo.tkTimeout);
        return jSONObject;
    }
}
