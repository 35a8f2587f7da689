/*
 * Reads and writes the count (int) and duration (long) of an AdPlayConfigInfo as JSON. parseJson
 * overwrites both, and optInt and optLong give 0 for missing keys. toJson skips either value when
 * it is 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.playback.AdPlayConfigInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Zero values are left out when writing.
public final class AdPlayConfigInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdPlayConfigInfo adPlayConfigInfo = (AdPlayConfigInfo) jsonModel;
        if (json == null) {
            return;
        }
        adPlayConfigInfo.count = json.optInt(StringDecoder.decodeString(new byte[]{}, 221));
        // duration is read with optLong, so values beyond int range are kept; for example,
        // 3000000000 survives as is.
        adPlayConfigInfo.duration = json.optLong(StringDecoder.decodeString(new byte[]{}, 196));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdPlayConfigInfo adPlayConfigInfo = (AdPlayConfigInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int count = adPlayConfigInfo.count;
        if (count != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 113), count);
        }
        long duration = adPlayConfigInfo.duration;
        // Zero is skipped here and a missing key parses back as 0, so a zero duration round-trips
        // to the same value without being stored.
        if (duration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 192), duration);
        }
        return json;
    }
}
