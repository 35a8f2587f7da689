/*
 * Converts an ad preload-info model to and from a JSON object under the generic JsonConverter
 * contract, where parseJson and toJson only cast the model and delegate to a static reader or
 * writer. Reading copies each field from its key with the org.json opt getters, so absent keys
 * fall back to defaults instead of throwing. Writing skips the id and type when they hold the
 * empty or zero value a missing key would read back as.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdPreloadInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a model of another type is passed in.
        readPreloadInfo((AdInfo.AdPreloadInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writePreloadInfo((AdInfo.AdPreloadInfo) jsonModel, json);
    }

    private static void readPreloadInfo(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject json) {
        // A null object leaves every field of the model as it was.
        if (json == null) {
            return;
        }
        adPreloadInfo.preloadId = json.optString(StringDecoder.decodeString(new byte[0], 174));
        // optString renders a JSON null as the text "null", so that case is stored as an empty
        // string; a literal "null" string is cleared the same way.
        if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
            adPreloadInfo.preloadId = "";
        }
        adPreloadInfo.preloadType = json.optInt(NativeStringDecoder.decodeString(new byte[0], 68));
        adPreloadInfo.preloadTips = json.optString(StringDecoder.decodeString(new byte[0], 143), new String(StringDecoder.decodeString(new byte[0], 99)));
        // The fallback used for a missing or non-numeric key is obtained by parsing a decoded
        // string with new Integer.
        adPreloadInfo.validityPeriod = json.optInt(NativeStringDecoder.decodeString(new byte[0], 127), new Integer(StringDecoder.decodeString(new byte[0], 140)).intValue());
    }

    private static JSONObject writePreloadInfo(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject json) {
        // When the caller supplies an object, fields are added to it and that same object is
        // returned.
        JSONObject result = json == null ? new JSONObject() : json;
        if (!(adPreloadInfo.preloadId == null || adPreloadInfo.preloadId.equals(""))) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 113), adPreloadInfo.preloadId);
        }
        // A zero type is left out; optInt on a missing key yields 0, the same value.
        if (adPreloadInfo.preloadType != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 19), adPreloadInfo.preloadType);
        }
        // Tips and validity period have no default check, unlike the fields above, so an empty tip
        // or a zero period still appears in the output.
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 216), adPreloadInfo.preloadTips);
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 84), adPreloadInfo.validityPeriod);
        return result;
    }
}
