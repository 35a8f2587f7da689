/*
 * Converts the primaryText and secondaryText of a CommercialPageInfo between the model and JSON.
 * Reading overwrites both fields and maps a missing key or JSON null to "". Writing skips null and
 * empty strings, so the two methods reverse each other only for non-empty text.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.ad.CommercialPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Empty strings are left out when writing.
public final class CommercialPageInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CommercialPageInfo commercialPageInfo = (CommercialPageInfo) jsonModel;
        if (json == null) {
            return;
        }
        // Each field is always reassigned, so values left from an earlier parse do not survive a
        // second call.
        commercialPageInfo.primaryText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 99));
        // A JSON null read as a string becomes empty.
        if (JSONObject.NULL.toString().equals(commercialPageInfo.primaryText)) {
            commercialPageInfo.primaryText = "";
        }
        commercialPageInfo.secondaryText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(commercialPageInfo.secondaryText)) {
            commercialPageInfo.secondaryText = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CommercialPageInfo commercialPageInfo = (CommercialPageInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String primaryText = commercialPageInfo.primaryText;
        // Because "" is skipped, writing into a caller-supplied object leaves any earlier value
        // under this key unchanged rather than clearing it.
        if (primaryText != null && !primaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 204), commercialPageInfo.primaryText);
        }
        String secondaryText = commercialPageInfo.secondaryText;
        if (secondaryText != null && !secondaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 37), commercialPageInfo.secondaryText);
        }
        return json;
    }
}
