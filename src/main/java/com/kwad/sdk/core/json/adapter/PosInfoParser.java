/*
 * Converts PosInfo, with its id, style, enabled flag, interval, scene type and ad count, to and
 * from a JSONObject through cast-and-delegate parseJson and toJson. Most fields treat zero or
 * false as unset and skip them. interval and adCount have non-zero read defaults, so they are
 * always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PosInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class PosInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((PosInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((PosInfo) jsonModel, jsonObject);
    }

    private static void readFields(PosInfo posInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        posInfo.posId = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 80));
        posInfo.adStyle = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 54));
        // optBoolean returns false when the key is missing or not a boolean.
        posInfo.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 119));
        // the fallback values are parsed from encoded number strings
        posInfo.interval = json.optLong(StringDecoder.decode(new byte[]{}, 237), new Long(NativeStringDecoder.decodeString(new byte[]{}, 160)).longValue());
        posInfo.sceneType = json.optInt(StringDecoder.decode(new byte[]{}, 232));
        // The fallback is parsed on every call, even when the key is present, so a non-numeric
        // decoded string would throw NumberFormatException here. The same holds for interval
        // above.
        posInfo.adCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 242), new Integer(StringDecoder.decode(new byte[]{}, 67)).intValue());
    }

    private static JSONObject writeFields(PosInfo posInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long posId = posInfo.posId;
        if (posId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 2), posId);
        }
        int adStyle = posInfo.adStyle;
        if (adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 30), adStyle);
        }
        boolean enabled = posInfo.enabled;
        // false is omitted because optBoolean reads a missing key back as false.
        if (enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 24), enabled);
        }
        // This is written even when 0, because leaving it out would make a later read return the
        // decoded fallback instead of 0.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 106), posInfo.interval);
        int sceneType = posInfo.sceneType;
        if (sceneType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 160), sceneType);
        }
        // Written unconditionally for the same reason as interval.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 116), posInfo.adCount);
        return json;
    }
}
