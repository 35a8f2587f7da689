/*
 * Converts the play-end button titles of a live-reservation model to and from JSON for the
 * JsonConverter interface. Unlike the numeric converters beside it, this one supplies explicit
 * fallback strings when reading. It also writes both titles without checking for empty values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class LiveReservationPlayEndInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseReservationPlayEndInfo((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildReservationPlayEndInfoJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    private static void parseReservationPlayEndInfo(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The second argument to optString is the value used when the key is absent. It is built
        // from a decoder result, so an absent key gives that decoded title rather than an empty
        // string.
        liveReservationPlayEndInfo.detailBtnTitle = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, 143), new String(StringDecoder.decrypt(new byte[]{}, 43)));
        liveReservationPlayEndInfo.reservationBtnTitle = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, 205), new String(NativeStringDecoder.decodeString(new byte[]{}, 119)));
    }

    private static JSONObject buildReservationPlayEndInfoJson(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Both titles are passed to putValue unconditionally, including empty or null values. What
        // happens to a null is decided inside putValue, not here.
        JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 182), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 121), liveReservationPlayEndInfo.reservationBtnTitle);
        return jsonObject;
    }
}
