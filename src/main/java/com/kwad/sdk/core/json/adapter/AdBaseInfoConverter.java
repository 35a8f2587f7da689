/*
 * Maps an AdInfo.AdBaseInfo to and from a JSONObject, field by field, as the JsonConverter for
 * that model. parseJson hands off to parseAdBaseInfo, which reads each key with org.json's lenient
 * opt getters, so absent or mistyped values become 0, false or an empty string. It also attaches
 * fresh nested MaterialSize, ABParams and H5Config objects. toJson hands off to buildAdBaseJson,
 * which writes into the caller's object or a new one and mostly skips fields left at their zero or
 * empty value. Every key is produced by a decoder call at the point of use, so nothing is cached
 * between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.support.text.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own; every call works only on the model and the JSON object it is given.
 */
public final class AdBaseInfoConverter implements JsonConverter {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      // The cast is unchecked, so a model that is not an AdInfo.AdBaseInfo throws
      // ClassCastException before any field is read.
      parseAdBaseInfo((AdInfo.AdBaseInfo)model, json);
   }

   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
      // Same unchecked cast as parseJson; when json is non-null the returned object is that same
      // instance, filled in place.
      return buildAdBaseJson((AdInfo.AdBaseInfo)model, json);
   }

   /**
    * Overwrites each field listed below on info in place; fields of the model not read here keep
    * their prior values. A null json leaves info entirely unchanged rather than resetting it.
    */
   private static void parseAdBaseInfo(AdInfo.AdBaseInfo info, JSONObject json) {
      if (json != null) {
         // optLong yields 0 when the key is absent or its value cannot be read as a number, so
         // creativeId never keeps a value from an earlier parse.
         info.creativeId = json.optLong(NativeStringDecoder.decode(new byte[]{}, 139));
         info.adSourceType = json.optInt(StringDecoder.decodeString(new byte[]{}, 232));
         info.liveStreamId = json.optString(StringDecoder.decodeString(new byte[]{}, 16));
         // optString renders a JSON null as the four-letter string "null", because that is what
         // JSONObject.NULL.toString() returns; this check maps it back to an empty string. A
         // genuine string value "null" is mapped the same way, and the same pattern follows every
         // optString below.
         if (JSONObject.NULL.toString().equals(info.liveStreamId)) {
            info.liveStreamId = "";
         }

         info.universeLiveType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 248));
         info.viewCount = json.optLong(StringDecoder.decodeString(new byte[]{}, 147));
         info.sdkExtraData = json.optString(StringDecoder.decodeString(new byte[]{}, 251));
         if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
            info.sdkExtraData = "";
         }

         info.adDescription = json.optString(NativeStringDecoder.decode(new byte[]{}, 164));
         if (JSONObject.NULL.toString().equals(info.adDescription)) {
            info.adDescription = "";
         }

         info.installAppLabel = json.optString(NativeStringDecoder.decode(new byte[]{}, 115));
         if (JSONObject.NULL.toString().equals(info.installAppLabel)) {
            info.installAppLabel = "";
         }

         info.openAppLabel = json.optString(StringDecoder.decodeString(new byte[]{}, 200));
         if (JSONObject.NULL.toString().equals(info.openAppLabel)) {
            info.openAppLabel = "";
         }

         info.adMarkIcon = json.optString(StringDecoder.decodeString(new byte[]{}, 116));
         if (JSONObject.NULL.toString().equals(info.adMarkIcon)) {
            info.adMarkIcon = "";
         }

         info.adGrayMarkIcon = json.optString(StringDecoder.decodeString(new byte[]{}, 236));
         if (JSONObject.NULL.toString().equals(info.adGrayMarkIcon)) {
            info.adGrayMarkIcon = "";
         }

         info.adSourceDescription = json.optString(StringDecoder.decodeString(new byte[]{}, 154));
         if (JSONObject.NULL.toString().equals(info.adSourceDescription)) {
            info.adSourceDescription = "";
         }

         info.adOperationType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 72));
         info.adActionDescription = json.optString(StringDecoder.decodeString(new byte[]{}, 141));
         if (JSONObject.NULL.toString().equals(info.adActionDescription)) {
            info.adActionDescription = "";
         }

         info.adActionBarColor = json.optString(NativeStringDecoder.decode(new byte[]{}, 43));
         if (JSONObject.NULL.toString().equals(info.adActionBarColor)) {
            info.adActionBarColor = "";
         }

         info.adShowDuration = json.optInt(NativeStringDecoder.decode(new byte[]{}, 153));
         info.appName = json.optString(StringDecoder.decodeString(new byte[]{}, 241));
         if (JSONObject.NULL.toString().equals(info.appName)) {
            info.appName = "";
         }

         info.realAppName = json.optString(NativeStringDecoder.decode(new byte[]{}, 78));
         if (JSONObject.NULL.toString().equals(info.realAppName)) {
            info.realAppName = "";
         }

         info.appIconUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 122));
         if (JSONObject.NULL.toString().equals(info.appIconUrl)) {
            info.appIconUrl = "";
         }

         info.appPackageName = json.optString(StringDecoder.decodeString(new byte[]{}, 197));
         if (JSONObject.NULL.toString().equals(info.appPackageName)) {
            info.appPackageName = "";
         }

         // optInt narrows numbers, so a fractional score such as 4.5 is stored as 4 rather than
         // rejected.
         info.appScore = json.optInt(StringDecoder.decodeString(new byte[]{}, 68));
         info.appDownloadCountDesc = json.optString(StringDecoder.decodeString(new byte[]{}, 77));
         if (JSONObject.NULL.toString().equals(info.appDownloadCountDesc)) {
            info.appDownloadCountDesc = "";
         }

         info.appCategory = json.optString(StringDecoder.decodeString(new byte[]{}, 238));
         if (JSONObject.NULL.toString().equals(info.appCategory)) {
            info.appCategory = "";
         }

         info.appVersion = json.optString(NativeStringDecoder.decode(new byte[]{}, 236));
         if (JSONObject.NULL.toString().equals(info.appVersion)) {
            info.appVersion = "";
         }

         info.corporationName = json.optString(NativeStringDecoder.decode(new byte[]{}, 154));
         if (JSONObject.NULL.toString().equals(info.corporationName)) {
            info.corporationName = "";
         }

         info.packageSize = json.optLong(StringDecoder.decodeString(new byte[]{}, 13));
         // A new list is assigned on every parse, so appImageUrl is empty rather than null when
         // the array is missing, and entries from an earlier parse are discarded.
         info.appImageUrl = new ArrayList<>();
         JSONArray imageUrlArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 16));
         if (imageUrlArray != null) {
            for(int index = 0; index < imageUrlArray.length(); ++index) {
               // Each element is cast to String; a number or JSON null in the array throws
               // ClassCastException, which is not caught, so the parse stops here with the fields
               // above already updated and those below not.
               info.appImageUrl.add((String)imageUrlArray.opt(index));
            }
         }

         // The MaterialSize is attached before it is parsed, so appImageSize is non-null even when
         // the nested object is absent; in that case optJSONObject passes null, and the outcome
         // depends on MaterialSize.parseJson.
         AdInfo.MaterialSize imageSize = new AdInfo.MaterialSize();
         info.appImageSize = imageSize;
         imageSize.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 37)));
         info.appDescription = json.optString(NativeStringDecoder.decode(new byte[]{}, 76));
         if (JSONObject.NULL.toString().equals(info.appDescription)) {
            info.appDescription = "";
         }

         info.enableSkipAd = json.optInt(StringDecoder.decodeString(new byte[]{}, 18));
         // The two-argument optInt returns the fallback only when the key is missing or
         // unreadable. The fallback comes from Integer.parseInt on a decoded string, which runs on
         // every call and would throw NumberFormatException out of this method if that string were
         // not numeric; the three lines below work the same way.
         info.adCacheSwitch = json.optInt(StringDecoder.decodeString(new byte[]{}, 120), Integer.parseInt(NativeStringDecoder.decode(new byte[]{}, 206)));
         info.adCacheSecond = json.optLong(StringDecoder.decodeString(new byte[]{}, 242), Long.parseLong(NativeStringDecoder.decode(new byte[]{}, 169)));
         info.adCacheStrategy = json.optInt(StringDecoder.decodeString(new byte[]{}, 89), Integer.parseInt(NativeStringDecoder.decode(new byte[]{}, 1)));
         info.adCacheSize = json.optInt(NativeStringDecoder.decode(new byte[]{}, 106), Integer.parseInt(NativeStringDecoder.decode(new byte[]{}, 10)));
         info.skipSecond = json.optInt(NativeStringDecoder.decode(new byte[]{}, 143));
         // optInt narrows rather than rejects, so a value with a fraction or beyond int range is
         // converted instead of falling back to 0.
         info.ecpm = json.optInt(NativeStringDecoder.decode(new byte[]{}, 51));
         info.videoPlayedNS = json.optString(NativeStringDecoder.decode(new byte[]{}, 185));
         if (JSONObject.NULL.toString().equals(info.videoPlayedNS)) {
            info.videoPlayedNS = "";
         }

         info.videoPlayedNSConfig = json.optString(NativeStringDecoder.decode(new byte[]{}, 133));
         if (JSONObject.NULL.toString().equals(info.videoPlayedNSConfig)) {
            info.videoPlayedNSConfig = "";
         }

         info.productName = json.optString(NativeStringDecoder.decode(new byte[]{}, 6));
         if (JSONObject.NULL.toString().equals(info.productName)) {
            info.productName = "";
         }

         // ABParams is created and attached before the try, so mABParams is never null after a
         // parse, even when its JSON is missing or malformed; buildAdBaseJson depends on that when
         // it calls toJson on it.
         ABParams abParams = new ABParams();
         info.mABParams = abParams;

         try {
            // The parameters are stored as JSON text inside a string value; if a nested object is
            // stored instead, optString returns its JSON text, which parses the same way. When the
            // key is absent, optString gives an empty string and new JSONObject throws
            // JSONException. The empty catch then leaves abParams as constructed, and any
            // exception from ABParams.parseJson is swallowed too, possibly after it has set some
            // fields.
            JSONObject abParamsJson = new JSONObject(json.optString(NativeStringDecoder.decode(new byte[]{}, 0)));
            abParams.parseJson(abParamsJson);
         } catch (Exception e) {
         }

         info.showUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 92));
         if (JSONObject.NULL.toString().equals(info.showUrl)) {
            info.showUrl = "";
         }

         info.clickUrl = json.optString(StringDecoder.decodeString(new byte[]{}, 248));
         if (JSONObject.NULL.toString().equals(info.clickUrl)) {
            info.clickUrl = "";
         }

         info.convUrl = json.optString(NativeStringDecoder.decode(new byte[]{}, 19));
         if (JSONObject.NULL.toString().equals(info.convUrl)) {
            info.convUrl = "";
         }

         info.adAttributeType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 26));
         // Like appImageSize, the H5Config is attached first, so apiExpParam is non-null whether
         // or not the nested object exists.
         AdInfo.H5Config h5Config = new AdInfo.H5Config();
         info.apiExpParam = h5Config;
         h5Config.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 234)));
         info.taskType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 97));
         info.campaignType = json.optInt(StringDecoder.decodeString(new byte[]{}, 169));
         info.itemType = json.optInt(StringDecoder.decodeString(new byte[]{}, 2));
         info.industryFirstLevelId = json.optInt(NativeStringDecoder.decode(new byte[]{}, 164));
         // optBoolean accepts a JSON boolean or the strings "true" or "false" in any letter case,
         // and yields false for anything else, including a missing key.
         info.extraClickReward = json.optBoolean(NativeStringDecoder.decode(new byte[]{}, 220));
         info.enableClientProofreadTime = json.optBoolean(StringDecoder.decodeString(new byte[]{}, 153));
      }
   }

   /**
    * Fills and returns json when it is non-null, so callers can merge these fields into an
    * existing object; keys not written below are left as they were. Numeric fields at 0, booleans
    * at false and strings that are null or empty are skipped, which matches parseAdBaseInfo
    * reading a missing key as exactly those values.
    */
   private static JSONObject buildAdBaseJson(AdInfo.AdBaseInfo info, JSONObject json) {
      JSONObject result;
      if (json == null) {
         result = new JSONObject();
      } else {
         result = json;
      }

      if (info.creativeId != 0L) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 104), info.creativeId);
      }

      if (info.adSourceType != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 70), info.adSourceType);
      }

      // value is reused as a scratch holder for each string field in turn; the null test comes
      // first so equals is never called on null.
      String value = info.liveStreamId;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 184), info.liveStreamId);
      }

      if (info.universeLiveType != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 122), info.universeLiveType);
      }

      if (info.viewCount != 0L) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 60), info.viewCount);
      }

      value = info.sdkExtraData;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 138), info.sdkExtraData);
      }

      value = info.adDescription;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 115), info.adDescription);
      }

      value = info.installAppLabel;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 32), info.installAppLabel);
      }

      value = info.openAppLabel;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 24), info.openAppLabel);
      }

      value = info.adMarkIcon;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 235), info.adMarkIcon);
      }

      value = info.adGrayMarkIcon;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 89), info.adGrayMarkIcon);
      }

      value = info.adSourceDescription;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 201), info.adSourceDescription);
      }

      if (info.adOperationType != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 125), info.adOperationType);
      }

      value = info.adActionDescription;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 18), info.adActionDescription);
      }

      value = info.adActionBarColor;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 157), info.adActionBarColor);
      }

      if (info.adShowDuration != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 0), info.adShowDuration);
      }

      value = info.appName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 34), info.appName);
      }

      value = info.realAppName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 34), info.realAppName);
      }

      value = info.appIconUrl;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 2), info.appIconUrl);
      }

      value = info.appPackageName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 143), info.appPackageName);
      }

      if (info.appScore != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 110), info.appScore);
      }

      value = info.appDownloadCountDesc;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 122), info.appDownloadCountDesc);
      }

      value = info.appCategory;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 20), info.appCategory);
      }

      value = info.appVersion;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 227), info.appVersion);
      }

      value = info.corporationName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 35), info.corporationName);
      }

      if (info.packageSize != 0L) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 52), info.packageSize);
      }

      // appImageUrl and appImageSize are handed to JsonUtils with no emptiness check, so an empty
      // list is passed as is and a null model reaches putModel unchanged.
      JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 35), info.appImageUrl);
      JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 78), info.appImageSize);
      value = info.appDescription;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 187), info.appDescription);
      }

      if (info.enableSkipAd != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 107), info.enableSkipAd);
      }

      // These four cache fields are written even at 0 because parseAdBaseInfo substitutes a
      // fallback for a missing key. If 0 were skipped and the fallback were not 0, a re-parse
      // would restore the fallback instead of the stored 0.
      JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 39), info.adCacheSwitch);
      JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 211), info.adCacheSecond);
      JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 184), info.adCacheStrategy);
      JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 188), info.adCacheSize);
      if (info.skipSecond != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 28), info.skipSecond);
      }

      if (info.ecpm != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 214), info.ecpm);
      }

      value = info.videoPlayedNS;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 204), info.videoPlayedNS);
      }

      value = info.videoPlayedNSConfig;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 149), info.videoPlayedNSConfig);
      }

      value = info.productName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 153), info.productName);
      }

      // Written as a string of JSON, mirroring how parseAdBaseInfo reads this value. mABParams is
      // dereferenced unconditionally, so a model whose mABParams is null throws
      // NullPointerException here; a model filled by parseAdBaseInfo always has one.
      JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 119), info.mABParams.toJson().toString());
      value = info.showUrl;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 5), info.showUrl);
      }

      value = info.clickUrl;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 24), info.clickUrl);
      }

      value = info.convUrl;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 24), info.convUrl);
      }

      if (info.adAttributeType != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 51), info.adAttributeType);
      }

      // apiExpParam goes to putModel whatever its state, like appImageSize above.
      JsonUtils.putModel(result, NativeStringDecoder.decode(new byte[]{}, 139), info.apiExpParam);
      if (info.taskType != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 228), info.taskType);
      }

      if (info.campaignType != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 41), info.campaignType);
      }

      if (info.itemType != 0) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 11), info.itemType);
      }

      if (info.industryFirstLevelId != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[]{}, 86), info.industryFirstLevelId);
      }

      // Booleans are written only when true, since false and absent both parse back as false.
      if (info.extraClickReward) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 154), info.extraClickReward);
      }

      if (info.enableClientProofreadTime) {
         JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 185), info.enableClientProofreadTime);
      }

      // The same instance that was filled is returned: the caller's json, or the object created at
      // the top when json was null.
      return result;
   }
}
