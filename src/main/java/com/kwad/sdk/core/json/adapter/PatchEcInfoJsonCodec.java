/*
 * Maps a PlayDetailInfo.PatchEcInfo model to and from a JSONObject, covering nine string fields
 * and one int field. The public parseJson and toJson cast the generic JsonModel and hand off to
 * the private static readFromJson and writeToJson, which hold all the field logic. Reading assigns
 * every field, using "" for an absent string key and 0 for an absent int key. Writing emits only
 * non-empty strings and a non-zero int, so a key missing on input stays missing after a
 * read-then-write pass. Keys come from decoder calls at run time, and the read and write sides
 * make separate calls for each field.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.codec.core.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of calls in any order.
 */
public final class PatchEcInfoJsonCodec implements JsonConverter {
    /**
     * A null json returns at once and leaves every field as it was. Otherwise each field is
     * overwritten even when its key is absent, so an earlier value is replaced by "" or 0.
     */
    private static void readFromJson(PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A JSON null is read as the text "null"; store it as an empty string instead.
        String itemIdKey = NativeStringDecoder.decodeString(new byte[0], 127);
        // optString gives "" for a missing key, which passes the next check unchanged. A number or
        // boolean stored under the key comes back in its text form.
        patchEcInfo.strongStyleItemId = json.optString(itemIdKey);
        // This check also matches a genuine string value of "null", so {key: "null"} ends up as ""
        // just like a JSON null.
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemId)) {
            patchEcInfo.strongStyleItemId = "";
        }
        String picUrlKey = NativeStringDecoder.decodeString(new byte[0], 176);
        patchEcInfo.strongStylePicUrl = json.optString(picUrlKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePicUrl)) {
            patchEcInfo.strongStylePicUrl = "";
        }
        String itemUrlKey = NativeStringDecoder.decodeString(new byte[0], 177);
        patchEcInfo.strongStyleItemUrl = json.optString(itemUrlKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemUrl)) {
            patchEcInfo.strongStyleItemUrl = "";
        }
        String itemPriceKey = StringDecoder.decodeString(new byte[0], 39);
        patchEcInfo.strongStyleItemPrice = json.optString(itemPriceKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemPrice)) {
            patchEcInfo.strongStyleItemPrice = "";
        }
        String priceAfterCommKey = StringDecoder.decodeString(new byte[0], 4);
        patchEcInfo.strongStylePriceAfterComm = json.optString(priceAfterCommKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePriceAfterComm)) {
            patchEcInfo.strongStylePriceAfterComm = "";
        }
        String commAmountBuyingKey = NativeStringDecoder.decodeString(new byte[0], 205);
        patchEcInfo.strongStyleUserCommAmountBuying = json.optString(commAmountBuyingKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountBuying)) {
            patchEcInfo.strongStyleUserCommAmountBuying = "";
        }
        String commAmountSharingKey = NativeStringDecoder.decodeString(new byte[0], 226);
        patchEcInfo.strongStyleUserCommAmountSharing = json.optString(commAmountSharingKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountSharing)) {
            patchEcInfo.strongStyleUserCommAmountSharing = "";
        }
        String kwaiLinkKey = NativeStringDecoder.decodeString(new byte[0], 54);
        patchEcInfo.nebulaKwaiLink = json.optString(kwaiLinkKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.nebulaKwaiLink)) {
            patchEcInfo.nebulaKwaiLink = "";
        }
        String linkCodeKey = StringDecoder.decodeString(new byte[0], 142);
        patchEcInfo.linkCode = json.optString(linkCodeKey);
        if (JSONObject.NULL.toString().equals(patchEcInfo.linkCode)) {
            patchEcInfo.linkCode = "";
        }
        // optInt yields 0 when the key is missing or the value cannot be read as a number; a
        // numeric string such as "12" gives 12. Because the result is an int, no "null" text check
        // is needed here.
        patchEcInfo.platformTypeCode = json.optInt(StringDecoder.decodeString(new byte[0], 46));
    }

    /**
     * A non-null json is filled in place and returned, so callers can add these fields to an
     * object they already hold. A null json gets a fresh object instead.
     */
    private static JSONObject writeToJson(PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String itemId = patchEcInfo.strongStyleItemId;
        // Both null and "" are skipped, so a field that was read as "" from an absent key is
        // written back as absent. Reading that output again gives "" once more.
        if (itemId != null && !itemId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 255), patchEcInfo.strongStyleItemId);
        }
        String picUrl = patchEcInfo.strongStylePicUrl;
        if (picUrl != null && !picUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 73), patchEcInfo.strongStylePicUrl);
        }
        String itemUrl = patchEcInfo.strongStyleItemUrl;
        if (itemUrl != null && !itemUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 251), patchEcInfo.strongStyleItemUrl);
        }
        String itemPrice = patchEcInfo.strongStyleItemPrice;
        if (itemPrice != null && !itemPrice.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 61), patchEcInfo.strongStyleItemPrice);
        }
        String priceAfterComm = patchEcInfo.strongStylePriceAfterComm;
        if (priceAfterComm != null && !priceAfterComm.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 21), patchEcInfo.strongStylePriceAfterComm);
        }
        String commAmountBuying = patchEcInfo.strongStyleUserCommAmountBuying;
        if (commAmountBuying != null && !commAmountBuying.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 104), patchEcInfo.strongStyleUserCommAmountBuying);
        }
        String commAmountSharing = patchEcInfo.strongStyleUserCommAmountSharing;
        if (commAmountSharing != null && !commAmountSharing.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 201), patchEcInfo.strongStyleUserCommAmountSharing);
        }
        String kwaiLink = patchEcInfo.nebulaKwaiLink;
        if (kwaiLink != null && !kwaiLink.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 59), patchEcInfo.nebulaKwaiLink);
        }
        String linkCode = patchEcInfo.linkCode;
        if (linkCode != null && !linkCode.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 180), patchEcInfo.linkCode);
        }
        int platformTypeCode = patchEcInfo.platformTypeCode;
        // A zero is left out, which matches the optInt default of 0 on read, so the value comes
        // back the same after a round trip.
        if (platformTypeCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 212), platformTypeCode);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel type is passed.
        readFromJson((PlayDetailInfo.PatchEcInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Returns whatever writeToJson returns: the caller's object when it was non-null,
        // otherwise the new one.
        return writeToJson((PlayDetailInfo.PatchEcInfo) jsonModel, json);
    }
}
