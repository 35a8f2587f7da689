/*
 * Converts an AdMatrixInfo.BottomBannerInfo's two int type codes to and from JSON through
 * readFields and writeFields. Reading uses optInt, so an absent or non-numeric key becomes 0.
 * Writing omits either field when it is 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class BottomBannerInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((AdMatrixInfo.BottomBannerInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.BottomBannerInfo) obj, jSONObject);
    }

    private static void readFields(AdMatrixInfo.BottomBannerInfo obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // With a null JSON object both fields keep their current values.
        if (jSONObject2 != null) {
            ((AdMatrixInfo.BottomBannerInfo) obj2).bannerSizeType = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 46));
            ((AdMatrixInfo.BottomBannerInfo) obj2).bannerAdType = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 80));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.BottomBannerInfo obj, JSONObject jSONObject) {
        // A null argument gets a fresh object; otherwise the caller's object is filled and
        // returned.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // For example, bannerSizeType 2 is written, while 0 is omitted and reads back as 0.
        if (((AdMatrixInfo.BottomBannerInfo) obj).bannerSizeType != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 42),
                    ((AdMatrixInfo.BottomBannerInfo) obj).bannerSizeType);
        }
        if (((AdMatrixInfo.BottomBannerInfo) obj).bannerAdType != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 100),
                    ((AdMatrixInfo.BottomBannerInfo) obj).bannerAdType);
        }
        return jSONObject2;
    }
}
