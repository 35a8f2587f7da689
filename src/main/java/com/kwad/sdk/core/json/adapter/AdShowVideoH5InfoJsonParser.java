/*
 * Converts an ad's video-in-H5 display settings, a page type int and three boolean flags, between
 * the model and JSON. parseJson and toJson cast the model and delegate to static helpers. The
 * reader fills each field with optInt or optBoolean, so a missing or uncoercible key yields 0 or
 * false. The writer emits a field only when it differs from that value, so the output carries just
 * the non-default settings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdShowVideoH5InfoJsonParser implements JsonConverter {
    private static void readShowVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        // A null object returns early and leaves all four fields as they were.
        if (json == null) {
            return;
        }
        // optInt also coerces a numeric string, so "2" is read as 2.
        adShowVideoH5Info.showPageType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 67));
        adShowVideoH5Info.videoAutoLoopAtH5 = json.optBoolean(StringDecoder.decodeString(new byte[0], 49));
        adShowVideoH5Info.videoMutedAtH5 = json.optBoolean(StringDecoder.decodeString(new byte[0], 10));
        adShowVideoH5Info.videoClickAtH5 = json.optBoolean(StringDecoder.decodeString(new byte[0], 231));
    }

    private static JSONObject writeShowVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        // A caller-supplied object is filled in place and returned.
        JSONObject result = json == null ? new JSONObject() : json;
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 80), adShowVideoH5Info.showPageType);
        }
        // Example: with only videoMutedAtH5 true, a single boolean key is added to whatever result
        // already held.
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 121), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 76), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 251), adShowVideoH5Info.videoClickAtH5);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a model of another type is passed in.
        readShowVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeShowVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }
}
