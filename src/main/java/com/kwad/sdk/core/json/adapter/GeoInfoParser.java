/*
 * Reads and writes a KGeoInfo location model, made of two double coordinates and two integer
 * values, as JSON for the JsonConverter interface. Reads use opt accessors, which do not throw for
 * absent keys, and writes omit any field equal to zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class GeoInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseGeoInfo((KGeoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildGeoInfoJson((KGeoInfo) jsonModel, jsonObject);
    }

    private static void parseGeoInfo(KGeoInfo kGeoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing coordinate becomes NaN through optDouble, while a missing integer becomes 0
        // through optInt, so the two kinds of field default differently.
        kGeoInfo.latitude = jsonObject.optDouble(StringDecoder.decrypt(new byte[]{}, 250));
        kGeoInfo.longitude = jsonObject.optDouble(StringDecoder.decrypt(new byte[]{}, 150));
        kGeoInfo.range = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 142));
        kGeoInfo.rate = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 156));
    }

    private static JSONObject buildGeoInfoJson(KGeoInfo kGeoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A coordinate of exactly 0.0 is treated as unset and not written, so in the output a real
        // zero coordinate cannot be told apart from an absent one.
        if (kGeoInfo.latitude != 0.0D) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 23), kGeoInfo.latitude);
        }
        if (kGeoInfo.longitude != 0.0D) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 228), kGeoInfo.longitude);
        }
        // The integer fields follow the same rule: for example, a range of 500 is written and a
        // rate of 0 is omitted.
        if (kGeoInfo.range != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 26), kGeoInfo.range);
        }
        if (kGeoInfo.rate != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 66), kGeoInfo.rate);
        }
        return jsonObject;
    }
}
