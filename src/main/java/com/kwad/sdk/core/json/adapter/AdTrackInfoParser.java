/*
 * Converts an ad tracking entry, an int type plus a list of URL strings, to and from JSON through
 * the same cast-and-delegate pair of JsonConverter methods. The reader always replaces the list
 * with a new one and fills it from a JSON array if one is present. The writer leaves out a zero
 * type and always writes the list.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import guard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readTrackInfo((AdInfo.AdTrackInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeTrackInfo((AdInfo.AdTrackInfo)jsonModel, jSONObject);
    }

    private static void readTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adTrackInfo.type = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 82));
        // The new empty list is set before the array lookup, so a missing or non-array value
        // leaves urls empty rather than null or stale.
        adTrackInfo.urls = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 167));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Elements are cast to String, so any non-string entry, including a JSON null,
                // throws ClassCastException partway through and leaves the list partly filled.
                adTrackInfo.urls.add((String)optJSONArray.opt(i));
            }
        }
    }

    private static JSONObject writeTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Type 0 is omitted and reads back as 0 through optInt's default.
        if (adTrackInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 81), adTrackInfo.type);
        }
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 160), adTrackInfo.urls);
        return jSONObject;
    }
}
