/*
 * Maps an ad's H5Config to and from a JSONObject whose keys come from runtime decoder calls. The
 * config holds three int switches, a tag tip string and a boolean switch. parseJson reads every
 * field when json is non-null. toJson writes only the values that differ from 0, false, null or
 * empty, which are the values parseJson gives for a missing key. A config left at those values
 * therefore produces an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class H5ConfigSerializer implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.H5Config h5Config = (AdInfo.H5Config) jsonModel;
        if (json != null) {
            // optInt yields 0 for a missing or non-numeric key, and the other two int fields below
            // follow the same rule.
            h5Config.apiMisTouch = json.optInt(StringDecoder.decode(new byte[]{}, 16));
            h5Config.apiAdTag = json.optInt(StringDecoder.decode(new byte[]{}, 175));
            h5Config.apiBreathLamp = json.optInt(StringDecoder.decode(new byte[]{}, 119));
            h5Config.tagTip = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 154));
            // optString gives the text "null" for a JSON null; store an empty string instead
            if (JSONObject.NULL.toString().equals(h5Config.tagTip)) {
                h5Config.tagTip = "";
            }
            // optBoolean returns false when the key is missing.
            h5Config.aggregateMiddlePageShowPathSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 222));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.H5Config h5Config = (AdInfo.H5Config) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped here and for the next two ints, because a missing key already reads back
        // as 0.
        if (h5Config.apiMisTouch != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 89), h5Config.apiMisTouch);
        }
        if (h5Config.apiAdTag != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 197), h5Config.apiAdTag);
        }
        if (h5Config.apiBreathLamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 209), h5Config.apiBreathLamp);
        }
        // Null and empty tips are both left out, and parseJson stores an empty string for a
        // missing key.
        if (!(h5Config.tagTip == null || h5Config.tagTip.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 225), h5Config.tagTip);
        }
        // Only true is written, because false is what optBoolean returns for a missing key.
        if (h5Config.aggregateMiddlePageShowPathSwitch) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 251), h5Config.aggregateMiddlePageShowPathSwitch);
        }
        return json;
    }
}
