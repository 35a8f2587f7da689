/*
 * Maps the seven display strings of a CouponInfo to and from a JSONObject. parseJson casts the
 * model and reads each string with optString, so an absent entry becomes "" and the text "null"
 * also becomes "". toJson writes only the strings that are non-null and non-empty, into the object
 * it is given or into a new one. Parsing and then serializing therefore keeps only the entries
 * that held real text.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class CouponInfoJsonParser implements JsonConverter {
    /**
     * A null json leaves the model untouched. Otherwise all seven fields are replaced, so an entry
     * missing from this object resets an earlier value to "".
     */
    private static void applyJson(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        couponInfo.displayName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 92));
        // Comparing against JSONObject.NULL.toString() catches a JSON null, which optString turns
        // into four letters of text. That text is stored as "" instead, and the same check repeats
        // for every string below.
        if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
            couponInfo.displayName = "";
        }
        couponInfo.displayTitle = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
            couponInfo.displayTitle = "";
        }
        couponInfo.displayValue = json.optString(StringDecoder.decodeString(new byte[]{}, 108));
        if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
            couponInfo.displayValue = "";
        }
        couponInfo.displayBase = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
            couponInfo.displayBase = "";
        }
        couponInfo.displayType = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 6));
        if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
            couponInfo.displayType = "";
        }
        couponInfo.displayActionWords = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
            couponInfo.displayActionWords = "";
        }
        couponInfo.displayDiscount = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
            couponInfo.displayDiscount = "";
        }
    }

    /**
     * Casts to CouponInfo; any other model type throws ClassCastException here.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        applyJson((com.kwad.sdk.core.response.model.CouponInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.core.response.model.CouponInfo) model, json);
    }

    /**
     * Returns the given object with entries added, or a new object when null is passed. Entries
     * already present in a supplied object are kept unless a key is written again.
     */
    private static JSONObject toJson(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it holds text. Example: a displayName of "" and a
        // displayTitle of "x" produce a single entry, for the title.
        if (couponInfo.displayName != null && !couponInfo.displayName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 220), couponInfo.displayName);
        }
        if (couponInfo.displayTitle != null && !couponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 147), couponInfo.displayTitle);
        }
        if (couponInfo.displayValue != null && !couponInfo.displayValue.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 149), couponInfo.displayValue);
        }
        if (couponInfo.displayBase != null && !couponInfo.displayBase.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 202), couponInfo.displayBase);
        }
        if (couponInfo.displayType != null && !couponInfo.displayType.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 220), couponInfo.displayType);
        }
        if (couponInfo.displayActionWords != null && !couponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 146), couponInfo.displayActionWords);
        }
        if (couponInfo.displayDiscount != null && !couponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 216), couponInfo.displayDiscount);
        }
        // Fields that were skipped leave no entry behind, so a reader cannot tell an empty value
        // from an absent one.
        return json;
    }
}
