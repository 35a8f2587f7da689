/*
 * Serialises a SplashWebMonitorInfo record to and from JSON; it holds event, url and scene strings
 * plus status, duration and time-type numbers. parseJson and toJson cast the JsonModel and pass it
 * to static helpers. Parsing fills every field through optString, optInt or optLong. Writing skips
 * each field that holds its default, and a missing key reads back as that same default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class SplashWebMonitorInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseSplashWebMonitorInfo((SplashWebMonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toSplashWebMonitorInfoJson((SplashWebMonitorInfo) jsonModel, json);
    }

    private static void parseSplashWebMonitorInfo(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        // Null input leaves all six fields unchanged.
        if (json != null) {
            splashWebMonitorInfo.event = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 108));
            // A JSON null arrives as the text of JSONObject.NULL and is stored as empty; url and
            // sceneId below follow the same rule.
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
                splashWebMonitorInfo.event = "";
            }
            // optInt yields 0 when the key is missing or its value is not numeric. 0 is also the
            // value toJson leaves out.
            splashWebMonitorInfo.status = json.optInt(StringDecoder.decodeString(new byte[]{}, 164));
            splashWebMonitorInfo.url = json.optString(StringDecoder.decodeString(new byte[]{}, 203));
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
                splashWebMonitorInfo.url = "";
            }
            splashWebMonitorInfo.sceneId = json.optString(StringDecoder.decodeString(new byte[]{}, 114));
            if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
                splashWebMonitorInfo.sceneId = "";
            }
            // Duration is read with optLong, so millisecond counts beyond int range keep their
            // full value.
            splashWebMonitorInfo.durationMs = json.optLong(StringDecoder.decodeString(new byte[]{}, 190));
            splashWebMonitorInfo.timeType = json.optInt(StringDecoder.decodeString(new byte[]{}, 104));
        }
    }

    private static JSONObject toSplashWebMonitorInfoJson(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        // The given object is filled in place and returned, or a new one is created when null is
        // passed.
        JSONObject result = json == null ? new JSONObject() : json;
        // Empty or null strings add no key, so they read back as empty strings.
        if (splashWebMonitorInfo.event != null && !splashWebMonitorInfo.event.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 197), splashWebMonitorInfo.event);
        }
        // Zero numbers are omitted. A record with status 0, durationMs 1500 and timeType 0 writes
        // only the duration among its numbers.
        if (splashWebMonitorInfo.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 18), splashWebMonitorInfo.status);
        }
        if (splashWebMonitorInfo.url != null && !splashWebMonitorInfo.url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 95), splashWebMonitorInfo.url);
        }
        if (splashWebMonitorInfo.sceneId != null && !splashWebMonitorInfo.sceneId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 108), splashWebMonitorInfo.sceneId);
        }
        if (splashWebMonitorInfo.durationMs != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 65), splashWebMonitorInfo.durationMs);
        }
        if (splashWebMonitorInfo.timeType != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 141), splashWebMonitorInfo.timeType);
        }
        return result;
    }
}
