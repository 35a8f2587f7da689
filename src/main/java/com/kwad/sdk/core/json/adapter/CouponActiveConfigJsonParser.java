/*
 * Copies a CouponActiveConfig to and from a JSONObject. parseJson casts the generic model and
 * fills its fields from the object. toJson writes those fields back into the object it is given,
 * or into a new one. Text read as the literal null text becomes an empty string. On output, zero
 * numbers and null or empty strings are left out, so a round trip keeps real values and drops
 * defaults. The three nested models are rebuilt on every parse, and each one parses its own
 * sub-object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class CouponActiveConfigJsonParser implements JsonConverter {
    /**
     * A null json returns at once and leaves every field as it was. Otherwise each field is
     * overwritten, and optInt gives 0 when an entry is absent or not numeric.
     */
    private static void applyJson(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        couponActiveConfig.popUpShowTimeSeconds = json.optInt(StringDecoder.decodeString(new byte[]{}, 33));
        couponActiveConfig.title = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 78));
        // optString renders a JSON null as the text "null", which is mapped back to "". A real
        // title of exactly that text is cleared as well. Example: a null entry gives "null", which
        // becomes "".
        if (JSONObject.NULL.toString().equals(couponActiveConfig.title)) {
            couponActiveConfig.title = "";
        }
        couponActiveConfig.secondTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.secondTitle)) {
            couponActiveConfig.secondTitle = "";
        }
        couponActiveConfig.bottomTitle = json.optString(StringDecoder.decodeString(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.bottomTitle)) {
            couponActiveConfig.bottomTitle = "";
        }
        couponActiveConfig.videoThreshold = json.optInt(StringDecoder.decodeString(new byte[]{}, 70));
        couponActiveConfig.videoSeconds = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 141));
        // A new TemplateConfig replaces any earlier one before parsing, so the field is never left
        // holding old state. optJSONObject yields null when the entry is missing or not an object,
        // and that null is passed on as it is.
        couponActiveConfig.couponOpenConfig = new TemplateConfig();
        couponActiveConfig.couponOpenConfig.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 188)));
        couponActiveConfig.couponInfoConfig = new TemplateConfig();
        couponActiveConfig.couponInfoConfig.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 150)));
        couponActiveConfig.activityInfo = new ActivityInfo();
        couponActiveConfig.activityInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 3)));
    }

    /**
     * The cast means any JsonModel that is not a CouponActiveConfig makes this throw
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        applyJson((com.kwad.sdk.core.response.model.SdkConfigData.CouponActiveConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.core.response.model.SdkConfigData.CouponActiveConfig) model, json);
    }

    /**
     * Mutates and returns the object passed in, or a new one when null is passed, so a caller can
     * collect several models into one object.
     */
    private static JSONObject toJson(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is omitted. A later parse reads the missing entry back as 0
        // through optInt, so the value still survives a round trip.
        if (couponActiveConfig.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 46), couponActiveConfig.popUpShowTimeSeconds);
        }
        // Null and empty strings are skipped alike. Both come back as "" after a parse, because
        // optString returns "" for an absent entry.
        if (couponActiveConfig.title != null && !couponActiveConfig.title.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 165), couponActiveConfig.title);
        }
        if (couponActiveConfig.secondTitle != null && !couponActiveConfig.secondTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16), couponActiveConfig.secondTitle);
        }
        if (couponActiveConfig.bottomTitle != null && !couponActiveConfig.bottomTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 239), couponActiveConfig.bottomTitle);
        }
        if (couponActiveConfig.videoThreshold != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 69), couponActiveConfig.videoThreshold);
        }
        if (couponActiveConfig.videoSeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 175), couponActiveConfig.videoSeconds);
        }
        // The three nested models are handed to putJsonModel without a null check; how a null
        // model is stored is left to JsonUtils.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 237), couponActiveConfig.couponOpenConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decodeString(new byte[]{}, 104), couponActiveConfig.couponInfoConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decodeString(new byte[]{}, 34), couponActiveConfig.activityInfo);
        return json;
    }
}
