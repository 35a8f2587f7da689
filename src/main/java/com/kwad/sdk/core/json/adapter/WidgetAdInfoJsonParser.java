/*
 * Converts a widget ad info model to and from JSON. The public converter methods cast the generic
 * model and hand off to the two static helpers, so this converter only works with WidgetAdInfo
 * models. Reading fills the model's fields from the JSON object and falls back to defaults for
 * missing keys. Writing skips an empty icon and a zero type, so parsing the result again restores
 * them as "" and 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.crypto.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class WidgetAdInfoJsonParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Any other model type fails here with a ClassCastException.
      this.parseInfo((AdStyleInfo.PlayDetailInfo.WidgetAdInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return this.toJsonInfo((AdStyleInfo.PlayDetailInfo.WidgetAdInfo)model, json);
   }

   private static void parseInfo(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
      // A null object leaves every field of the model unchanged.
      if (json != null) {
         // optString without a fallback returns "" when the key is absent.
         info.widgetAdIcon = json.optString(StringDecoder.decodeString(new byte[]{}, 84));
         // a JSON null comes back from optString as the text "null"
         if (JSONObject.NULL.toString().equals(info.widgetAdIcon)) {
            info.widgetAdIcon = "";
         }

         // Each label falls back to its own default text when its key is missing.
         info.downloadStartLabel = json.optString(StringDecoder.decodeString(new byte[]{}, 253), new String(StringDecoder.decodeString(new byte[]{}, 247)));
         info.downloadOngoingLabel = json.optString(StringDecoder.decodeString(new byte[]{}, 71), new String(StringDecoder.decodeString(new byte[]{}, 136)));
         info.downloadResumeLabel = json.optString(StringDecoder.decodeString(new byte[]{}, 176), new String(StringDecoder.decodeString(new byte[]{}, 158)));
         info.installAppLabel = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 77), new String(StringDecoder.decodeString(new byte[]{}, 113)));
         info.openAppLabel = json.optString(StringDecoder.decodeString(new byte[]{}, 5), new String(StringDecoder.decodeString(new byte[]{}, 111)));
         // optInt yields 0 when the key is absent or not numeric.
         info.type = json.optInt(StringDecoder.decodeString(new byte[]{}, 99));
      }
   }

   private static JSONObject toJsonInfo(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
      // Fields are added to the caller's object, or to a new one when none is given, and that
      // object is returned.
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (info.widgetAdIcon != null && !info.widgetAdIcon.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 70), info.widgetAdIcon);
      }

      JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 215), info.downloadStartLabel);
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 69), info.downloadOngoingLabel);
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 57), info.downloadResumeLabel);
      JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 194), info.installAppLabel);
      JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 6), info.openAppLabel);
      // Zero is left out, and parsing reads a missing key as 0 anyway.
      if (info.type != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 20), info.type);
      }

      return result;
   }
}
