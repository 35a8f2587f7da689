/*
 * Converts an ad request model to and from JSON: twenty-three string fields, eight int fields, one
 * long field and one JSON array. parseJson and toJson cast the generic model to AdRequestModel and
 * hand off to two private static helpers that visit the fields in a fixed sequence, one key lookup
 * or write each. Reading never fails on a missing key and falls back to empty strings, zero or a
 * null array. Writing leaves out empty strings and zero numbers, but always writes the array. The
 * helpers share no state, so each call depends only on its arguments.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcrypt.runtime.codec.support.core.StringDecoder;

import org.json.JSONObject;

public final class RequestModelJsonParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException for any other model type, and toJson relies on the same
      // cast.
      parseFields((AdRequestModel)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((AdRequestModel)model, json);
   }

   /**
    * Every field is overwritten by a single optString, optInt, optLong or optJSONArray call,
    * whether or not its key is present, so a parse replaces earlier values with defaults instead
    * of merging into them.
    */
   private static void parseFields(AdRequestModel model, JSONObject json) {
      // With a null source nothing is assigned and the model keeps all its previous values, unlike
      // a non-null but empty object, which resets every field.
      if(json == null) {
         return;
      }

      // optString yields the text "null" for JSON null values; those are stored as empty strings
      model.firstText = json.optString(StringDecoder.decode(new byte[0], 71));
      if(JSONObject.NULL.toString().equals(model.firstText)) {
         model.firstText = "";
      }

      model.secondText = json.optString(NativeStringDecoder.decodeString(new byte[0], 168));
      if(JSONObject.NULL.toString().equals(model.secondText)) {
         model.secondText = "";
      }

      model.thirdText = json.optString(StringDecoder.decode(new byte[0], 42));
      if(JSONObject.NULL.toString().equals(model.thirdText)) {
         model.thirdText = "";
      }

      model.fourthText = json.optString(StringDecoder.decode(new byte[0], 17));
      if(JSONObject.NULL.toString().equals(model.fourthText)) {
         model.fourthText = "";
      }

      model.fifthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 26));
      if(JSONObject.NULL.toString().equals(model.fifthText)) {
         model.fifthText = "";
      }

      model.sixthText = json.optString(StringDecoder.decode(new byte[0], 52));
      if(JSONObject.NULL.toString().equals(model.sixthText)) {
         model.sixthText = "";
      }

      model.seventhText = json.optString(StringDecoder.decode(new byte[0], 24));
      if(JSONObject.NULL.toString().equals(model.seventhText)) {
         model.seventhText = "";
      }

      model.eighthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 184));
      if(JSONObject.NULL.toString().equals(model.eighthText)) {
         model.eighthText = "";
      }

      // optInt gives 0 for a missing key or a value that is not numeric. A double is truncated, so
      // 5.9 reads as 5, and a numeric string such as "12" is parsed to 12.
      model.firstNumber = json.optInt(NativeStringDecoder.decodeString(new byte[0], 164));
      model.secondNumber = json.optInt(NativeStringDecoder.decodeString(new byte[0], 60));
      model.ninthText = json.optString(StringDecoder.decode(new byte[0], 134));
      if(JSONObject.NULL.toString().equals(model.ninthText)) {
         model.ninthText = "";
      }

      model.tenthText = json.optString(StringDecoder.decode(new byte[0], 185));
      if(JSONObject.NULL.toString().equals(model.tenthText)) {
         model.tenthText = "";
      }

      model.thirdNumber = json.optInt(StringDecoder.decode(new byte[0], 145));
      model.fourthNumber = json.optInt(NativeStringDecoder.decodeString(new byte[0], 6));
      model.fifthNumber = json.optInt(StringDecoder.decode(new byte[0], 71));
      model.sixthNumber = json.optInt(NativeStringDecoder.decodeString(new byte[0], 10));
      model.eleventhText = json.optString(StringDecoder.decode(new byte[0], 135));
      if(JSONObject.NULL.toString().equals(model.eleventhText)) {
         model.eleventhText = "";
      }

      model.twelfthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 53));
      if(JSONObject.NULL.toString().equals(model.twelfthText)) {
         model.twelfthText = "";
      }

      model.thirteenthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 207));
      if(JSONObject.NULL.toString().equals(model.thirteenthText)) {
         model.thirteenthText = "";
      }

      model.seventhNumber = json.optInt(StringDecoder.decode(new byte[0], 99));
      model.fourteenthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 59));
      if(JSONObject.NULL.toString().equals(model.fourteenthText)) {
         model.fourteenthText = "";
      }

      model.fifteenthText = json.optString(StringDecoder.decode(new byte[0], 109));
      if(JSONObject.NULL.toString().equals(model.fifteenthText)) {
         model.fifteenthText = "";
      }

      model.sixteenthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 182));
      if(JSONObject.NULL.toString().equals(model.sixteenthText)) {
         model.sixteenthText = "";
      }

      model.seventeenthText = json.optString(StringDecoder.decode(new byte[0], 122));
      if(JSONObject.NULL.toString().equals(model.seventeenthText)) {
         model.seventeenthText = "";
      }

      // optJSONArray gives null when the key is missing or its value is not an array. Unlike the
      // string fields, entries can therefore be null after parsing.
      model.entries = json.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 6));
      model.eighteenthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 183));
      if(JSONObject.NULL.toString().equals(model.eighteenthText)) {
         model.eighteenthText = "";
      }

      model.eighthNumber = json.optInt(NativeStringDecoder.decodeString(new byte[0], 247));
      model.nineteenthText = json.optString(NativeStringDecoder.decodeString(new byte[0], 11));
      if(JSONObject.NULL.toString().equals(model.nineteenthText)) {
         model.nineteenthText = "";
      }

      model.twentiethText = json.optString(StringDecoder.decode(new byte[0], 191));
      if(JSONObject.NULL.toString().equals(model.twentiethText)) {
         model.twentiethText = "";
      }

      model.twentyFirstText = json.optString(NativeStringDecoder.decodeString(new byte[0], 157));
      if(JSONObject.NULL.toString().equals(model.twentyFirstText)) {
         model.twentyFirstText = "";
      }

      // This is the only 64-bit field, read with optLong so that values beyond the int range are
      // kept. A missing key gives 0L, which buildJson treats as unset.
      model.ninthNumber = json.optLong(NativeStringDecoder.decodeString(new byte[0], 166));
      model.twentySecondText = json.optString(NativeStringDecoder.decodeString(new byte[0], 1));
      if(JSONObject.NULL.toString().equals(model.twentySecondText)) {
         model.twentySecondText = "";
      }

      model.twentyThirdText = json.optString(NativeStringDecoder.decodeString(new byte[0], 130));
      if(JSONObject.NULL.toString().equals(model.twentyThirdText)) {
         model.twentyThirdText = "";
      }
   }

   /**
    * Writes each field under its key in the same sequence as parsing. Strings are written only
    * when non-null and non-empty, and numbers only when non-zero. As a result an empty string or a
    * zero cannot be told apart from an absent key: parsing a key with value 0 and then calling
    * toJson produces an object without that key.
    */
   private static JSONObject buildJson(AdRequestModel model, JSONObject json) {
      // A null target is replaced by a new object, so callers may pass null and use the returned
      // object. A non-null target is written into directly, and any keys it already holds that are
      // not overwritten stay in it.
      if(json == null) {
         json = new JSONObject();
      }

      // The null check has to come before equals(""), because a model built without parsing can
      // still hold null strings.
      if(model.firstText != null && !model.firstText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 179), model.firstText);
      }

      if(model.secondText != null && !model.secondText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 94), model.secondText);
      }

      if(model.thirdText != null && !model.thirdText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 51), model.thirdText);
      }

      if(model.fourthText != null && !model.fourthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 235), model.fourthText);
      }

      if(model.fifthText != null && !model.fifthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 4), model.fifthText);
      }

      if(model.sixthText != null && !model.sixthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 185), model.sixthText);
      }

      if(model.seventhText != null && !model.seventhText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 220), model.seventhText);
      }

      if(model.eighthText != null && !model.eighthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 139), model.eighthText);
      }

      // Zero counts as unset. For example, a firstNumber of 0 writes nothing, while -1 or 7 are
      // written as given.
      if(model.firstNumber != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 34), model.firstNumber);
      }

      if(model.secondNumber != 0) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 243), model.secondNumber);
      }

      if(model.ninthText != null && !model.ninthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 97), model.ninthText);
      }

      if(model.tenthText != null && !model.tenthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 163), model.tenthText);
      }

      if(model.thirdNumber != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 184), model.thirdNumber);
      }

      if(model.fourthNumber != 0) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 224), model.fourthNumber);
      }

      if(model.fifthNumber != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 87), model.fifthNumber);
      }

      if(model.sixthNumber != 0) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 128), model.sixthNumber);
      }

      if(model.eleventhText != null && !model.eleventhText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 116), model.eleventhText);
      }

      if(model.twelfthText != null && !model.twelfthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 91), model.twelfthText);
      }

      if(model.thirteenthText != null && !model.thirteenthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 150), model.thirteenthText);
      }

      if(model.seventhNumber != 0) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 42), model.seventhNumber);
      }

      if(model.fourteenthText != null && !model.fourteenthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 83), model.fourteenthText);
      }

      if(model.fifteenthText != null && !model.fifteenthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 120), model.fifteenthText);
      }

      if(model.sixteenthText != null && !model.sixteenthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 40), model.sixteenthText);
      }

      if(model.seventeenthText != null && !model.seventeenthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 233), model.seventeenthText);
      }

      // Unlike every other field, entries goes to putValue with no null or emptiness check.
      // Whatever putValue does with a null or empty array therefore applies here, even right after
      // parsing an object with no array under that key.
      JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 224), model.entries);
      if(model.eighteenthText != null && !model.eighteenthText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 113), model.eighteenthText);
      }

      if(model.eighthNumber != 0) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 119), model.eighthNumber);
      }

      if(model.nineteenthText != null && !model.nineteenthText.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 44), model.nineteenthText);
      }

      if(model.twentiethText != null && !model.twentiethText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 114), model.twentiethText);
      }

      if(model.twentyFirstText != null && !model.twentyFirstText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 102), model.twentyFirstText);
      }

      // The comparison uses the long literal 0L to match the field type, so only an exact zero is
      // skipped and any other 64-bit value is written.
      if(model.ninthNumber != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 60), model.ninthNumber);
      }

      if(model.twentySecondText != null && !model.twentySecondText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 15), model.twentySecondText);
      }

      if(model.twentyThirdText != null && !model.twentyThirdText.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 255), model.twentyThirdText);
      }

      // The caller gets back either the object it supplied or the new one created above, and
      // either way it now holds the written fields.
      return json;
   }
}
