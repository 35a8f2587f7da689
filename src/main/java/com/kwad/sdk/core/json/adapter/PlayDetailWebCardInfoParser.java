/*
 * Maps the eight fields of a DetailWebCardInfo nested in AdStyleInfo.PlayDetailInfo to and from a
 * JSONObject through the JsonConverter interface. The public overrides cast and delegate to
 * private static parse and serialise helpers. Parsing reads each key with optInt, optLong or
 * optString and maps a JSON null string to empty. Serialising skips zero numbers and null or empty
 * strings, so a round trip drops default values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.internal.runtime.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class PlayDetailWebCardInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Because of the cast, any other JsonModel subtype raises ClassCastException here.
        parseJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jsonObject) {
        // Returning early on null keeps whatever values the model already holds.
        if (jsonObject == null) return;
        
        // Missing or non-numeric keys give 0 from optInt and optLong, for this and the numeric
        // reads below.
        detailWebCardInfo.style = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
        
        detailWebCardInfo.maxTimeOut = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 221));
        
        detailWebCardInfo.typeLandscape = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 238));
        
        detailWebCardInfo.typePortrait = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 219));
        
        // optString returns the text "null" for JSON null values; treat it as empty
        detailWebCardInfo.cardUrl = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 11));
        // A missing key already yields an empty string from optString, so after this check cardUrl
        // is non-null either way.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        
        detailWebCardInfo.cardData = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 151));
        // Same null-to-empty rule as cardUrl.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        
        detailWebCardInfo.cardShowTime = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 73));
        
        detailWebCardInfo.cardType = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 243));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A fresh object is created when none is passed, so the result is never null.
            jsonObject = new JSONObject();
        }
        // Zero is treated as unset and omitted, so a parsed 0 and an absent key serialise the same
        // way.
        if (detailWebCardInfo.style != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 15), detailWebCardInfo.style);
        }
        if (detailWebCardInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 148), detailWebCardInfo.maxTimeOut);
        }
        if (detailWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 217), detailWebCardInfo.typeLandscape);
        }
        if (detailWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 182), detailWebCardInfo.typePortrait);
        }
        // Both null and empty strings are omitted; this matches the parse step, which turns JSON
        // null into empty.
        if (detailWebCardInfo.cardUrl != null && !detailWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 67), detailWebCardInfo.cardUrl);
        }
        if (detailWebCardInfo.cardData != null && !detailWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 162), detailWebCardInfo.cardData);
        }
        if (detailWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 61), detailWebCardInfo.cardShowTime);
        }
        if (detailWebCardInfo.cardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 200), detailWebCardInfo.cardType);
        }
        // When an object was passed in, that same object is returned, now holding any added keys.
        return jsonObject;
    }
}
