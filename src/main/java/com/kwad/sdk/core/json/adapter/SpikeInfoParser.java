/*
 * Converts AdProductInfo.SpikeInfo's end time and two stock counts to and from JSON, each under a
 * key decoded at runtime. endTime is read as a long and both counts as ints.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SpikeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((AdProductInfo.SpikeInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((AdProductInfo.SpikeInfo) object, json);
    }

    /**
     * optLong and optInt return 0 for a missing key. org.json coerces numeric strings, so "12"
     * reads as 12, and a value that can't be read as a number also gives 0.
     */
    private static void readFields(AdProductInfo.SpikeInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.endTime = json.optLong(StringDecoder.decodeString(new byte[]{}, 52));
        object.soldStock = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 252));
        object.originalStock = json.optInt(StringDecoder.decodeString(new byte[]{}, 230));
    }

    /**
     * Each value is written only when non-zero, so after a round trip a count of 0 cannot be told
     * apart from a missing key.
     */
    private static JSONObject writeFields(AdProductInfo.SpikeInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.endTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 220), object.endTime);
        }
        if (object.soldStock != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 14), object.soldStock);
        }
        if (object.originalStock != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 37), object.originalStock);
        }
        return json;
    }
}
