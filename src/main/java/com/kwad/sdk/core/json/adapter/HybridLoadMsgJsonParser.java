/*
 * Converts a HybridLoadMsg to and from a JSONObject. It covers six string fields (sceneId,
 * h5Version, interval, failReason, url, packageUrl) and three int fields (loadType, state,
 * failState). The JsonConverter methods cast the JsonModel and pass it to private static helpers.
 * Parsing overwrites every one of these fields whether or not its key exists, using the library
 * defaults for missing keys. Serialising writes only fields that differ from those defaults, so a
 * parse followed by toJson drops zero and empty values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class HybridLoadMsgJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel hybridLoadMsg, JSONObject jSONObject) {
        parseJson((HybridLoadMsg) hybridLoadMsg, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel hybridLoadMsg, JSONObject jSONObject) {
        return toJson((HybridLoadMsg) hybridLoadMsg, jSONObject);
    }

    /**
     * All nine fields are assigned on every call. A missing string key gives "", and a missing or
     * unconvertible int key gives 0, so no stale value from an earlier parse survives.
     */
    private static void parseJson(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        if (jSONObject != null) {
            hybridLoadMsg.sceneId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 76));
            // JSONObject.NULL prints as "null", so both a JSON null and the string "null" are
            // stored as "". The same check follows each optString below.
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.sceneId)) {
                hybridLoadMsg.sceneId = "";
            }
            hybridLoadMsg.h5Version = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 82));
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.h5Version)) {
                hybridLoadMsg.h5Version = "";
            }
            hybridLoadMsg.loadType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 205));
            hybridLoadMsg.state = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 36));
            // interval is read as a string, not an int, so a numeric value such as 250 is stored
            // as the text "250".
            hybridLoadMsg.interval = jSONObject.optString(StringDecoder.decodeString(new byte[0], 6));
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.interval)) {
                hybridLoadMsg.interval = "";
            }
            hybridLoadMsg.failState = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 166));
            hybridLoadMsg.failReason = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 64));
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.failReason)) {
                hybridLoadMsg.failReason = "";
            }
            hybridLoadMsg.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 60));
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.url)) {
                hybridLoadMsg.url = "";
            }
            hybridLoadMsg.packageUrl = jSONObject.optString(StringDecoder.decodeString(new byte[0], 91));
            if (JSONObject.NULL.toString().equals(hybridLoadMsg.packageUrl)) {
                hybridLoadMsg.packageUrl = "";
            }
        }
    }

    private static JSONObject toJson(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings that are null or "" are skipped, so the output carries no empty keys.
        if (hybridLoadMsg.sceneId != null && !hybridLoadMsg.sceneId.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 35), hybridLoadMsg.sceneId);
        }
        if (hybridLoadMsg.h5Version != null && !hybridLoadMsg.h5Version.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 192), hybridLoadMsg.h5Version);
        }
        // Zero counts as unset, so a loadType, state or failState of 0 is never written. This
        // matches what optInt returns for a missing key.
        if (hybridLoadMsg.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 190), hybridLoadMsg.loadType);
        }
        if (hybridLoadMsg.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 69), hybridLoadMsg.state);
        }
        if (hybridLoadMsg.interval != null && !hybridLoadMsg.interval.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 140), hybridLoadMsg.interval);
        }
        if (hybridLoadMsg.failState != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 166), hybridLoadMsg.failState);
        }
        if (hybridLoadMsg.failReason != null && !hybridLoadMsg.failReason.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 221), hybridLoadMsg.failReason);
        }
        if (hybridLoadMsg.url != null && !hybridLoadMsg.url.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 202), hybridLoadMsg.url);
        }
        if (!(hybridLoadMsg.packageUrl == null || hybridLoadMsg.packageUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 110), hybridLoadMsg.packageUrl);
        }
        return jSONObject;
    }
}
