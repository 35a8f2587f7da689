/*
 * Converts a merchant live-reservation record, including a list of user URL strings and a nested
 * play-end card, to and from JSON. readFields pulls scalars with the opt* getters, turns the null
 * text into empty strings, copies the array element by element and hands the nested object to the
 * play-end card's own parseJson. writeFields mirrors this. It emits scalars only when they differ
 * from their defaults, but it always emits the list and the nested card.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveReservationParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MerchantLiveReservationInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.title = json.optString(StringDecoder.decode(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }

        info.userHeadUrl = json.optString(StringDecoder.decode(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(info.userHeadUrl)) {
            info.userHeadUrl = "";
        }

        info.bookUserCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 152));
        info.liveStartTime = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 166));
        if (JSONObject.NULL.toString().equals(info.liveStartTime)) {
            info.liveStartTime = "";
        }

        info.displayWeakCard = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 92));
        // The list is replaced on every parse, so it ends up empty rather than null when the array
        // key is absent or does not hold an array.
        info.bookUserUrlList = new ArrayList();
        JSONArray urlArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 113));
        if (urlArray != null) {
            for (int i = 0; i < urlArray.length(); ++i) {
                // Each element is cast to String, so the array is expected to hold only JSON
                // strings; a number or object element would throw ClassCastException.
                info.bookUserUrlList.add((String) urlArray.opt(i));
            }
        }

        info.displayBookCount = json.optBoolean(StringDecoder.decode(new byte[]{}, 229));
        // Like the list, the play-end card is always a fresh instance, even when the nested object
        // is missing.
        info.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        info.playEndCard.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 53)));

    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (info.title != null && !info.title.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 75), info.title);
        }

        if (info.userHeadUrl != null && !info.userHeadUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 88), info.userHeadUrl);
        }

        // A count of 0 is left out because optInt reads a missing key back as 0.
        if (info.bookUserCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 39), info.bookUserCount);
        }

        if (info.liveStartTime != null && !info.liveStartTime.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 218), info.liveStartTime);
        }

        if (info.displayWeakCard) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 79), info.displayWeakCard);
        }

        // Unlike the scalar fields, the list has no emptiness check and is written on every call.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), info.bookUserUrlList);
        if (info.displayBookCount) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 188), info.displayBookCount);
        }

        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 87), info.playEndCard);
        return json;
    }
}
