/*
 * Maps a product-info model (icon, name, prices, coupons, volume, rating and a spike-sale
 * sub-model) to and from JSON. parseJson and toJson cast the model and hand it to static reader
 * and writer methods. The reader fills the plain strings with optString, clearing JSON nulls, and
 * delegates each coupon entry and the spike info to those models' own parseJson. The writer omits
 * null or empty strings but passes the coupon list and the spike sub-model to JsonUtils on every
 * call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProductInfoJsonParser implements JsonConverter {
    private static void readProductInfo(AdProductInfo adProductInfo, JSONObject json) {
        // A null object returns early, so the model keeps its previous fields, coupon list
        // included.
        if (json == null) {
            return;
        }
        adProductInfo.icon = json.optString(NativeStringDecoder.decodeString(new byte[0], 104));
        // optString turns a JSON null into "null", which is replaced by an empty string here and
        // for each string field below.
        if (JSONObject.NULL.toString().equals(adProductInfo.icon)) {
            adProductInfo.icon = "";
        }
        adProductInfo.name = json.optString(StringDecoder.decodeString(new byte[0], 239));
        if (JSONObject.NULL.toString().equals(adProductInfo.name)) {
            adProductInfo.name = "";
        }
        adProductInfo.price = json.optString(NativeStringDecoder.decodeString(new byte[0], 192));
        if (JSONObject.NULL.toString().equals(adProductInfo.price)) {
            adProductInfo.price = "";
        }
        adProductInfo.originPrice = json.optString(NativeStringDecoder.decodeString(new byte[0], 159));
        if (JSONObject.NULL.toString().equals(adProductInfo.originPrice)) {
            adProductInfo.originPrice = "";
        }
        // The list is replaced on every parse so earlier coupons never accumulate; with no array
        // under the key it stays empty rather than null.
        adProductInfo.couponList = new ArrayList();
        JSONArray couponArray = json.optJSONArray(StringDecoder.decodeString(new byte[0], 127));
        if (couponArray != null) {
            // Example: an array of 3 entries yields 3 CouponInfo objects in the same order; an
            // entry that is not an object comes back from optJSONObject as null, that null is
            // still handed to parseJson, and the coupon is appended, so the list length matches
            // the array length.
            for (int i = 0; i < couponArray.length(); i++) {
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.parseJson(couponArray.optJSONObject(i));
                adProductInfo.couponList.add(couponInfo);
            }
        }
        adProductInfo.volume = json.optString(StringDecoder.decodeString(new byte[0], 243));
        if (JSONObject.NULL.toString().equals(adProductInfo.volume)) {
            adProductInfo.volume = "";
        }
        adProductInfo.rating = json.optString(StringDecoder.decodeString(new byte[0], 148));
        if (JSONObject.NULL.toString().equals(adProductInfo.rating)) {
            adProductInfo.rating = "";
        }
        // A new SpikeInfo is created on every parse, even when the key is missing, in which case
        // optJSONObject hands null to its parseJson.
        adProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
        adProductInfo.seckillInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 182)));
    }

    private static JSONObject writeProductInfo(AdProductInfo adProductInfo, JSONObject json) {
        // A caller-supplied object is filled in place and returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // Example: an icon of null or "" writes no key, while "a.png" is written under its key.
        if (!(adProductInfo.icon == null || adProductInfo.icon.equals(""))) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 225), adProductInfo.icon);
        }
        if (!(adProductInfo.name == null || adProductInfo.name.equals(""))) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 115), adProductInfo.name);
        }
        if (!(adProductInfo.price == null || adProductInfo.price.equals(""))) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 160), adProductInfo.price);
        }
        if (!(adProductInfo.originPrice == null || adProductInfo.originPrice.equals(""))) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 213), adProductInfo.originPrice);
        }
        // The coupon list has no emptiness check, so the empty list left by parsing a payload
        // without coupons still goes to JsonUtils.
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 39), adProductInfo.couponList);
        if (!(adProductInfo.volume == null || adProductInfo.volume.equals(""))) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[0], 106), adProductInfo.volume);
        }
        if (!(adProductInfo.rating == null || adProductInfo.rating.equals(""))) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[0], 69), adProductInfo.rating);
        }
        // The spike sub-model is likewise handed over unconditionally.
        JsonUtils.putModel(result, StringDecoder.decodeString(new byte[0], 7), adProductInfo.seckillInfo);
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readProductInfo((AdProductInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeProductInfo((AdProductInfo) jsonModel, json);
    }
}
