/*
 * Converts an IntPair's two int fields, type and second, to and from a JSONObject. The
 * JsonConverter methods cast the JsonModel and pass it to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.pair.IntPair;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class IntPairJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel intPair, JSONObject jSONObject) {
        parseJson((IntPair) intPair, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel intPair, JSONObject jSONObject) {
        return toJson((IntPair) intPair, jSONObject);
    }

    private static void parseJson(IntPair intPair, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A null object leaves the pair unchanged. Otherwise both fields are overwritten, with
            // 0 for a missing or non-numeric key.
            intPair.type = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 247));
            intPair.second = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 33));
        }
    }

    private static JSONObject toJson(IntPair intPair, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero means unset here, so a pair of (0, 5) serialises with only the second key.
        if (intPair.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 155), intPair.type);
        }
        if (intPair.second != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 225), intPair.second);
        }
        return jSONObject;
    }
}
