/*
 * Converts an AppInfo model to and from a JSONObject, one field at a time. parseJson casts the
 * model and copies each value out of the JSON, turning absent or JSON-null strings into "" and
 * absent numbers into 0. toJson writes back only the string fields that are non-empty and the
 * numbers that are non-zero. The values skipped on output are exactly the defaults that parsing
 * gives a missing key. Each key comes from a decoder call at the point of use, and neither
 * direction keeps state between calls.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class AppInfoJson implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if the model passed in is not an AppInfo, so callers
      // must pass that type here and to toJson.
      fillAppInfo((AppInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toAppInfoJson((AppInfo)model, json);
   }

   private static void fillAppInfo(AppInfo info, JSONObject json) {
      // A null object leaves every field of info as it was, rather than resetting the fields to
      // defaults.
      if (json == null) {
         return;
      }
      // optString returns "" when the key is absent, but for an explicit JSON null it returns the
      // text "null", which the check below maps back to "".
      info.appName = json.optString(StringDecoder.decode(new byte[0], 26));
      if (JSONObject.NULL.toString().equals(info.appName)) {
         info.appName = "";
      }

      info.pkgName = json.optString(StringDecoder.decode(new byte[0], 127));
      if (JSONObject.NULL.toString().equals(info.pkgName)) {
         info.pkgName = "";
      }

      info.version = json.optString(StringDecoder.decode(new byte[0], 96));
      if (JSONObject.NULL.toString().equals(info.version)) {
         info.version = "";
      }

      // optInt gives 0 for an absent or non-numeric value; a numeric string such as "12" is
      // parsed, and 12.9 is truncated to 12.
      info.versionCode = json.optInt(NativeStringDecoder.decode(new byte[0], 14));
      info.size = json.optLong(StringDecoder.decode(new byte[0], 254));
      info.md5 = json.optString(StringDecoder.decode(new byte[0], 75));
      if (JSONObject.NULL.toString().equals(info.md5)) {
         info.md5 = "";
      }

      info.url = json.optString(NativeStringDecoder.decode(new byte[0], 32));
      if (JSONObject.NULL.toString().equals(info.url)) {
         info.url = "";
      }

      info.icon = json.optString(NativeStringDecoder.decode(new byte[0], 119));
      if (JSONObject.NULL.toString().equals(info.icon)) {
         info.icon = "";
      }

      info.desc = json.optString(NativeStringDecoder.decode(new byte[0], 239));
      if (JSONObject.NULL.toString().equals(info.desc)) {
         info.desc = "";
      }

   }

   private static JSONObject toAppInfoJson(AppInfo info, JSONObject json) {
      // A supplied object is filled in place and returned, so any keys it already holds stay
      // unless overwritten below; only a null argument gets a fresh object.
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      String text = info.appName;
      // Null and empty strings are both omitted, which matches the "" that parsing produces for a
      // missing key.
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 29), info.appName);
      }

      text = info.pkgName;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 247), info.pkgName);
      }

      text = info.version;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 47), info.version);
      }

      // Zero counts as unset, so a versionCode of 0 is not written and still reads back as 0.
      if (info.versionCode != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 70), info.versionCode);
      }

      long number;
      if (info.size != 0L) {
         number = info.size;
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 7), number);
      }

      text = info.md5;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 128), info.md5);
      }

      text = info.url;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 15), info.url);
      }

      text = info.icon;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 234), info.icon);
      }

      text = info.desc;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 209), info.desc);
      }

      return result;
   }
}
