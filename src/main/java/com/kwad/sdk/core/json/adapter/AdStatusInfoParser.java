/*
 * Converts an AdStatusInfo to and from a JSONObject. parseJson fills six fields from the object: a
 * cache flag, two times, and a download type, size and status. toJson writes them back and leaves
 * out any value equal to the zero or false that the reading side yields for a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import encoded.strings.runtime.text.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no state. Both entry points cast the model to AdStatusInfo, so any other JsonModel throws
 * ClassCastException.
 */
public final class AdStatusInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdStatusInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStatusInfo) jsonModel, json);
    }

    /**
     * A null object leaves every field as it was. Otherwise each field is overwritten, and the opt
     * getters turn a missing or unconvertible key into false or 0.
     */
    private static void parseFields(AdStatusInfo adStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adStatusInfo.loadFromCache = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 35));
        adStatusInfo.loadDataTime = json.optLong(StringDecoder.decode(new byte[]{}, 222));
        adStatusInfo.downloadFinishTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 39));
        adStatusInfo.downloadType = json.optInt(StringDecoder.decode(new byte[]{}, 118));
        adStatusInfo.downloadSize = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 59));
        adStatusInfo.downloadStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 213));
    }

    /**
     * Writes into the given object, or a new one when it is null, and returns it. A default model
     * therefore gives an empty object, and parseFields reads that back as the same zeros and
     * false.
     */
    private static JSONObject toJson(AdStatusInfo adStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adStatusInfo.loadFromCache) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 2), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 127), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 111), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 188), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 29), adStatusInfo.downloadStatus);
        }
        return json;
    }
}
