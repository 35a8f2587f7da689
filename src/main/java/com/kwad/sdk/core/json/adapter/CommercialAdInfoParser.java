/*
 * Maps a CommercialAdInfo of three strings, two booleans and one int to and from JSON. parseJson
 * overwrites every field: missing keys become "", false or 0, and JSON null text becomes "".
 * toJson writes a field only when it holds something other than those defaults. A model holding
 * only defaults therefore serializes to an empty object, and a null string is written as nothing
 * and comes back as "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.action.CommercialAdInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Empty strings, false and zero are left out when writing.
public final class CommercialAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CommercialAdInfo commercialAdInfo = (CommercialAdInfo) jsonModel;
        if (json == null) {
            return;
        }
        // optString returns "" for a missing key but the text "null" for a key holding JSON null,
        // which is why the check follows; a real string value "null" is cleared the same way.
        commercialAdInfo.primaryText = json.optString(StringDecoder.decodeString(new byte[]{}, 38));
        // A JSON null read as a string becomes empty.
        if (JSONObject.NULL.toString().equals(commercialAdInfo.primaryText)) {
            commercialAdInfo.primaryText = "";
        }
        // optBoolean yields false when the key is missing, and it also accepts the strings "true"
        // or "false" in any letter case.
        commercialAdInfo.primaryFlag = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 247));
        commercialAdInfo.adNum = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 40));
        commercialAdInfo.secondaryFlag = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 230));
        commercialAdInfo.secondaryText = json.optString(StringDecoder.decodeString(new byte[]{}, 91));
        if (JSONObject.NULL.toString().equals(commercialAdInfo.secondaryText)) {
            commercialAdInfo.secondaryText = "";
        }
        commercialAdInfo.adSource = json.optString(StringDecoder.decodeString(new byte[]{}, 108));
        if (JSONObject.NULL.toString().equals(commercialAdInfo.adSource)) {
            commercialAdInfo.adSource = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CommercialAdInfo commercialAdInfo = (CommercialAdInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String primaryText = commercialAdInfo.primaryText;
        // Null and "" are both skipped, so a null field comes back as "" after a write and a
        // parse.
        if (primaryText != null && !primaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 37), commercialAdInfo.primaryText);
        }
        // A false flag is never written, and parsing the result gives false again through
        // optBoolean.
        if (commercialAdInfo.primaryFlag) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 199), commercialAdInfo.primaryFlag);
        }
        int adNum = commercialAdInfo.adNum;
        if (adNum != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 192), adNum);
        }
        if (commercialAdInfo.secondaryFlag) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 244), commercialAdInfo.secondaryFlag);
        }
        String secondaryText = commercialAdInfo.secondaryText;
        if (secondaryText != null && !secondaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 22), commercialAdInfo.secondaryText);
        }
        String adSource = commercialAdInfo.adSource;
        if (adSource != null && !adSource.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 100), commercialAdInfo.adSource);
        }
        return json;
    }
}
