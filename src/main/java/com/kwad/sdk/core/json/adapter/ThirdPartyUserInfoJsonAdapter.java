/*
 * Converts a ThirdPartyUserInfo model, holding user id, name, age, gender and interest, to and
 * from JSON. parseFields assigns all five fields from a non-null source and folds the text "null"
 * to empty. buildJson writes into the given object, or a new one, only the fields that are
 * non-empty or nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class ThirdPartyUserInfoJsonAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((ThirdPartyUserInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((ThirdPartyUserInfo) jsonModel, jSONObject);
    }

    /**
     * A null source leaves all fields as they were; otherwise missing keys reset the strings to ""
     * and the ints to 0.
     */
    private static void parseFields(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        thirdPartyUserInfo.userId = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.userId)) {
            thirdPartyUserInfo.userId = "";
        }
        thirdPartyUserInfo.userName = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.userName)) {
            thirdPartyUserInfo.userName = "";
        }
        // Age and gender are read with optInt, so a value such as 25.7 is truncated to 25 and an
        // unreadable one becomes 0.
        thirdPartyUserInfo.thirdAge = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 3));
        thirdPartyUserInfo.thirdGender = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 53));
        thirdPartyUserInfo.thirdInterest = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(thirdPartyUserInfo.thirdInterest)) {
            thirdPartyUserInfo.thirdInterest = "";
        }
    }

    private static JSONObject buildJson(ThirdPartyUserInfo thirdPartyUserInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        if (thirdPartyUserInfo.userId != null && !thirdPartyUserInfo.userId.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 109), thirdPartyUserInfo.userId);
        }
        if (thirdPartyUserInfo.userName != null && !thirdPartyUserInfo.userName.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 68), thirdPartyUserInfo.userName);
        }
        // An age or gender of 0 is left out of the output, so 0 cannot be sent as an explicit
        // value for either field.
        if (thirdPartyUserInfo.thirdAge != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 235), thirdPartyUserInfo.thirdAge);
        }
        if (thirdPartyUserInfo.thirdGender != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 24), thirdPartyUserInfo.thirdGender);
        }
        // This uses the same null-then-empty guard as the other strings, so both null and "" leave
        // the key out.
        if (thirdPartyUserInfo.thirdInterest != null && !thirdPartyUserInfo.thirdInterest.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 136), thirdPartyUserInfo.thirdInterest);
        }
        return jSONObject2;
    }
}
