/*
 * Reads and writes the three int settings of a detail common info model with a JSONObject. Each
 * field is read with optInt and written only when it is non-zero, so 0 is the value that a missing
 * key stands for.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class DetailCommonInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires an AdStyleInfo.PlayDetailInfo.DetailCommonInfo; any other model type
        // throws ClassCastException.
        readFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, json);
    }
    private static void readFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        // A null object leaves all three settings unchanged.
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is missing or the value cannot be read as a number.
        detailCommonInfo.middleEndcardShowTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 167));
        detailCommonInfo.rewardFullClickSwitch = json.optInt(StringDecoder.decodeString(new byte[]{}, 155));
        detailCommonInfo.rewardInteractionType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 91));
    }
    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        if (json == null) {
            // A null target gets a new object, so the method never returns null.
            json = new JSONObject();
        }
        // For example, a middleEndcardShowTime of 0 leaves the object unchanged, while 5 adds an
        // entry holding 5.
        if (detailCommonInfo.middleEndcardShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 231), detailCommonInfo.middleEndcardShowTime);
        }
        if (detailCommonInfo.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 127), detailCommonInfo.rewardFullClickSwitch);
        }
        if (detailCommonInfo.rewardInteractionType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 223), detailCommonInfo.rewardInteractionType);
        }
        return json;
    }
}
