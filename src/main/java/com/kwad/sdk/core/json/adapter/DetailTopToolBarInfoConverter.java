/*
 * Moves the six fields of a top toolbar model between JSON and the model: two longs
 * (callButtonShowTime and maxTimeOut), one int (style) and three strings. parseJson reads them
 * with optLong, optInt and optString, and it replaces the JSON null text with an empty string.
 * toJson writes only numbers other than 0 and strings that are neither null nor empty. A missing
 * key therefore reads back as the same 0 or empty value that writeFields leaves out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class DetailTopToolBarInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires an AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo; any other model
        // type throws ClassCastException.
        readFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, json);
    }
    private static void readFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        // A null object returns before any field is touched.
        if (json == null) {
            return;
        }
        // optLong keeps the full 64-bit range and gives 0 for a missing or non-numeric value.
        detailTopToolBarInfo.callButtonShowTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 208));
        detailTopToolBarInfo.callButtonDescription = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 71));
        // A JSON null comes back from optString as the text "null", which is cleared to an empty
        // string here and for the other two strings below.
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.callButtonDescription)) {
            detailTopToolBarInfo.callButtonDescription = "";
        }
        detailTopToolBarInfo.rewardIconUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardIconUrl)) {
            detailTopToolBarInfo.rewardIconUrl = "";
        }
        detailTopToolBarInfo.rewardCallDescription = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardCallDescription)) {
            detailTopToolBarInfo.rewardCallDescription = "";
        }
        // style is read as an int, while the two time fields around it are read as longs.
        detailTopToolBarInfo.style = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 224));
        detailTopToolBarInfo.maxTimeOut = json.optLong(StringDecoder.decodeString(new byte[]{}, 214));
    }
    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        // A null target is replaced by a fresh object, so callers always get one back.
        if (json == null) {
            json = new JSONObject();
        }
        // The comparison is on a long, so any non-zero value is written, including a negative one.
        if (detailTopToolBarInfo.callButtonShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 221), detailTopToolBarInfo.callButtonShowTime);
        }
        // Null and empty descriptions are both skipped, so a callButtonDescription of "" writes
        // nothing.
        if (detailTopToolBarInfo.callButtonDescription != null && !detailTopToolBarInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 181), detailTopToolBarInfo.callButtonDescription);
        }
        if (detailTopToolBarInfo.rewardIconUrl != null && !detailTopToolBarInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 166), detailTopToolBarInfo.rewardIconUrl);
        }
        if (detailTopToolBarInfo.rewardCallDescription != null && !detailTopToolBarInfo.rewardCallDescription.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), detailTopToolBarInfo.rewardCallDescription);
        }
        // A style of 0 is left out and reads back as 0 through optInt.
        if (detailTopToolBarInfo.style != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 228), detailTopToolBarInfo.style);
        }
        if (detailTopToolBarInfo.maxTimeOut != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 253), detailTopToolBarInfo.maxTimeOut);
        }
        return json;
    }
}
