/*
 * Reads and writes the web card settings of an AdStyleInfo.PlayEndInfo.AdWebCardInfo as JSON. The
 * public converter methods cast the model and hand off to static helpers. Parsing fills each field
 * from its key using the optLong, optInt or optString defaults. Writing emits a key only when its
 * field is non-zero or a non-empty string, so default values travel as absent keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdWebCardInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject toJson) {
        parseCardInfo((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, toJson);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject toJson) {
        return toCardInfoJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, toJson);
    }

    /**
     * A null object leaves the model unchanged.
     */
    private static void parseCardInfo(AdStyleInfo.PlayEndInfo.AdWebCardInfo mJsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // The two type fields and the show and delay times are longs read with optLong, so a
        // missing or non-numeric value becomes 0.
        mJsonModel.typeLandscape = json.optLong(StringDecoder.decode(new byte[]{}, 184));
        mJsonModel.typePortrait = json.optLong(StringDecoder.decode(new byte[]{},
                29));
        // A JSON null read through optString arrives as "null" and is stored as an empty string;
        // cardData below is handled the same way.
        mJsonModel.cardUrl = json.optString(StringDecoder.decode(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(mJsonModel.cardUrl)) {
            mJsonModel.cardUrl = "";
        }
        mJsonModel.cardData = json.optString(StringDecoder.decode(new byte[]{},
                126));
        if (JSONObject.NULL.toString().equals(mJsonModel.cardData)) {
            mJsonModel.cardData = "";
        }
        // cardShowPlayCount is the only int field, and optInt defaults it to 0.
        mJsonModel.cardShowPlayCount = json.optInt(StringDecoder.decode(new byte[]{},
                96));
        mJsonModel.cardShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 137));
        mJsonModel.cardDelayTime =
                json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 138));
    }

    /**
     * Fills the caller's object if one is given, otherwise a new one, and returns it.
     */
    private static JSONObject toCardInfoJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo mJsonModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (mJsonModel.typeLandscape != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221),
                    mJsonModel.typeLandscape);
        }
        if (mJsonModel.typePortrait != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 242),
                    mJsonModel.typePortrait);
        }
        // Each string is checked for null before equals, so an unset field does not throw.
        if (mJsonModel.cardUrl != null && !mJsonModel.cardUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 145),
                    mJsonModel.cardUrl);
        }
        if (mJsonModel.cardData != null && !mJsonModel.cardData.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 215),
                    mJsonModel.cardData);
        }
        if (mJsonModel.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 129),
                    mJsonModel.cardShowPlayCount);
        }
        if (mJsonModel.cardShowTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 56),
                    mJsonModel.cardShowTime);
        }
        // A delay of 0 is omitted, so a reader cannot tell it apart from a missing key.
        if (mJsonModel.cardDelayTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 64),
                    mJsonModel.cardDelayTime);
        }
        return json;
    }
}
