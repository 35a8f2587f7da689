/*
 * Maps an advertiser info model to and from a JSONObject. parseJson and toJson cast the generic
 * model and hand it to a private reader or writer. The reader fills every field from a
 * decoder-supplied key and turns missing values into 0, false or an empty string. The writer adds
 * entries to the given object, or to a new one when passed null, and skips any field still at one
 * of those defaults. Neither side keeps state, so one instance can serve any number of calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class AdvertiserInfoParser
        implements JsonConverter {
    /**
     * A null json leaves the model untouched. Any other object overwrites every field, so a value
     * from an earlier parse never survives a key that is now absent.
     */
    private static void readAdvertiserInfo(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong gives 0 when the key is absent or its value cannot be read as a number, and it
        // truncates a fractional value such as 12.9 to 12.
        advertiserInfo.userId = json.optLong(KeyedStringDecoder.decode(new byte[]{}, 195));
        advertiserInfo.userName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 83));
        // optString yields the text "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
            advertiserInfo.userName = "";
        }
        advertiserInfo.rawUserName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
            advertiserInfo.rawUserName = "";
        }
        advertiserInfo.userGender = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
            advertiserInfo.userGender = "";
        }
        advertiserInfo.portraitUrl = json.optString(KeyedStringDecoder.decode(new byte[]{}, 157));
        if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
            advertiserInfo.portraitUrl = "";
        }
        advertiserInfo.adAuthorText = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 151));
        if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
            advertiserInfo.adAuthorText = "";
        }
        advertiserInfo.authorIconGuide =
                json.optString(NativeStringDecoder.decodeString(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
            advertiserInfo.authorIconGuide = "";
        }
        // optBoolean gives false for a missing key, and the string "true" in any letter case also
        // reads as true.
        advertiserInfo.followed = json.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 11));
        // optInt gives 0 for a missing key, and a numeric string such as "1500" is accepted and
        // read as 1500.
        advertiserInfo.fansCount = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 173));
        advertiserInfo.brief = json.optString(KeyedStringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
            advertiserInfo.brief = "";
        }
    }

    /**
     * Returns the json it was given with entries added, or a fresh object when json is null.
     * Because zero, false, null and empty fields are left out, an all-default model yields an
     * empty object.
     */
    private static JSONObject writeAdvertiserInfo(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // only non-default values are written
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 166), advertiserInfo.userId);
        }
        String userName = advertiserInfo.userName;
        // Null and empty names are both omitted, so the output cannot tell them apart.
        if (userName != null && !userName.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 201), advertiserInfo.userName);
        }
        String rawUserName = advertiserInfo.rawUserName;
        if (rawUserName != null && !rawUserName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 242), advertiserInfo.rawUserName);
        }
        String userGender = advertiserInfo.userGender;
        if (userGender != null && !userGender.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 125), advertiserInfo.userGender);
        }
        String portraitUrl = advertiserInfo.portraitUrl;
        if (portraitUrl != null && !portraitUrl.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 69), advertiserInfo.portraitUrl);
        }
        String adAuthorText = advertiserInfo.adAuthorText;
        if (adAuthorText != null && !adAuthorText.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 74), advertiserInfo.adAuthorText);
        }
        String authorIconGuide = advertiserInfo.authorIconGuide;
        if (authorIconGuide != null && !authorIconGuide.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 65), advertiserInfo.authorIconGuide);
        }
        // Only true is written, so false looks the same as a missing entry.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 154), advertiserInfo.followed);
        }
        // A negative count such as -1 is nonzero and is still written; only exactly 0 is skipped.
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 212), advertiserInfo.fansCount);
        }
        String brief = advertiserInfo.brief;
        if (brief != null && !brief.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 234), advertiserInfo.brief);
        }
        return json;
    }

    /**
     * The cast throws ClassCastException if a model of another type is passed in.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readAdvertiserInfo((AdInfo.AdvertiserInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeAdvertiserInfo((AdInfo.AdvertiserInfo) jsonModel, json);
    }
}
