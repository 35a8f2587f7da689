/*
 * Converts an AdBid to and from a JSONObject for the shared JsonConverter interface: parseJson and
 * toJson cast the model and hand off to the private readFields and writeFields. Reading fills five
 * fields with opt getters, and writing emits only the fields that differ from their zero or empty
 * default, so a default field leaves no key behind.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdBidJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdBid) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdBid) jsonModel, jSONObject);
    }

    private static void readFields(AdBid adBid, JSONObject jSONObject) {
        // A null object leaves every field of adBid as it was, rather than resetting it.
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 when the key is missing or its value is not numeric, which is the same
        // value writeFields treats as absent.
        adBid.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 34));
        adBid.ecpm = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 60));
        adBid.bidEcpm = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 59));
        adBid.winNoticeUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 213));
        // optString returns the text "null" for a JSON null value, so that text, like a missing
        // key, ends up as an empty string here.
        if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }
        adBid.materialId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(adBid.materialId)) {
            adBid.materialId = "";
        }
    }

    private static JSONObject writeFields(AdBid adBid, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero and empty values are skipped; since readFields turns a missing key back into 0 or
        // "", a round trip keeps them, except that a null string comes back as "".
        if (adBid.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 44), adBid.creativeId);
        }
        if (adBid.ecpm != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 207), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 38), adBid.bidEcpm);
        }
        String str = adBid.winNoticeUrl;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 106), adBid.winNoticeUrl);
        }
        String str2 = adBid.materialId;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 161), adBid.materialId);
        }
        return jSONObject;
    }
}
