/*
 * Maps the two text fields of a CommercialPageExtInfo to and from JSON. parseJson overwrites both:
 * a missing key gives "" and a JSON null becomes "". toJson writes a field only when it is neither
 * null nor "", so a parsed empty field is never written back.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.ad.CommercialPageExtInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Empty strings are left out when writing.
public final class CommercialPageExtInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CommercialPageExtInfo commercialPageExtInfo = (CommercialPageExtInfo) jsonModel;
        if (json == null) {
            return;
        }
        // optString returns the text "null" for a JSON null value, and the check below also clears
        // a real string value "null".
        commercialPageExtInfo.primaryText = json.optString(StringDecoder.decodeString(new byte[]{}, 150));
        // A JSON null read as a string becomes empty.
        if (JSONObject.NULL.toString().equals(commercialPageExtInfo.primaryText)) {
            commercialPageExtInfo.primaryText = "";
        }
        commercialPageExtInfo.secondaryText = json.optString(StringDecoder.decodeString(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(commercialPageExtInfo.secondaryText)) {
            commercialPageExtInfo.secondaryText = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CommercialPageExtInfo commercialPageExtInfo = (CommercialPageExtInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String primaryText = commercialPageExtInfo.primaryText;
        if (primaryText != null && !primaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 31), commercialPageExtInfo.primaryText);
        }
        String secondaryText = commercialPageExtInfo.secondaryText;
        // Example: a secondaryText of "" parsed from a missing key is skipped here. The output has
        // no entry for it, and any existing entry under that key in a caller-supplied object stays
        // as it was.
        if (secondaryText != null && !secondaryText.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 151), commercialPageExtInfo.secondaryText);
        }
        return json;
    }
}
