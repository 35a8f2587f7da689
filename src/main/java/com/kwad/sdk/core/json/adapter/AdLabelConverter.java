/*
 * Copies the label fields of an AdLabelImpl to and from a JSONObject, with each key produced at
 * runtime by a NativeStringDecoder or StringDecoder call. parseJson fills the numeric and text
 * fields, turning a missing key into 0 or an empty string. toJson writes only the fields that hold
 * a non-zero number or a non-empty string. Both entry points cast the JsonModel they get to
 * AdLabelImpl, so any other model type fails with a ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AdLabelConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseAdLabel((AdLabelImpl) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toAdLabel((AdLabelImpl) object, json);
    }

    /**
     * A null json returns at once and leaves the label as it was; otherwise every field is
     * overwritten on each call.
     */
    private static void parseAdLabel(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value cannot be read as a number, so 0
        // stands for not set here and in toAdLabel.
        adLabelImpl.thirdAge = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 132));
        adLabelImpl.thirdGender = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 179));
        adLabelImpl.thirdInterest = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 125));
        // optString turns a JSON null into the text "null", so this check maps both a JSON null
        // and a literal "null" string to "".
        if (JSONObject.NULL.toString().equals(adLabelImpl.thirdInterest)) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = json.optString(StringDecoder.decodeString(new byte[]{}, 228));
        if (JSONObject.NULL.toString().equals(adLabelImpl.prevTitle)) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = json.optString(StringDecoder.decodeString(new byte[]{}, 173));
        if (JSONObject.NULL.toString().equals(adLabelImpl.postTitle)) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = json.optString(StringDecoder.decodeString(new byte[]{}, 123));
        if (JSONObject.NULL.toString().equals(adLabelImpl.historyTitle)) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = json.optString(StringDecoder.decodeString(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(adLabelImpl.channel)) {
            adLabelImpl.channel = "";
        }
        // The bid floor is read as a long, with 0 for a missing or non-numeric value.
        adLabelImpl.cpmBidFloor = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 124));
    }

    /**
     * When json is null a new object is built; otherwise the fields go into the caller's object,
     * and that same object is returned.
     */
    private static JSONObject toAdLabel(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset, so a label with thirdAge 0 and thirdGender 0 adds neither key.
        if (adLabelImpl.thirdAge != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 239), adLabelImpl.thirdAge);
        }
        if (adLabelImpl.thirdGender != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 26), adLabelImpl.thirdGender);
        }
        String thirdInterest = adLabelImpl.thirdInterest;
        // Null and empty strings are both skipped, matching how parseAdLabel turns missing or null
        // text into "".
        if (thirdInterest != null && !thirdInterest.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 69), adLabelImpl.thirdInterest);
        }
        String prevTitle = adLabelImpl.prevTitle;
        if (prevTitle != null && !prevTitle.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 8), adLabelImpl.prevTitle);
        }
        String postTitle = adLabelImpl.postTitle;
        if (postTitle != null && !postTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 138), adLabelImpl.postTitle);
        }
        String historyTitle = adLabelImpl.historyTitle;
        if (historyTitle != null && !historyTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 219), adLabelImpl.historyTitle);
        }
        String channel = adLabelImpl.channel;
        if (channel != null && !channel.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 57), adLabelImpl.channel);
        }
        // The long bid floor follows the same rule: 0 is left out.
        if (adLabelImpl.cpmBidFloor != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 175), adLabelImpl.cpmBidFloor);
        }
        return json;
    }
}
