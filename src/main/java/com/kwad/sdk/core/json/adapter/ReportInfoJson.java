/*
 * Converts a ReportInfo model to and from a JSONObject: status, URL, download path, report type
 * and id, count and time. parseJson fills each field from the opt* getters, giving 0 for missing
 * numbers and "" for missing or JSON-null strings. It does nothing when the object is null. toJson
 * adds only non-empty strings and non-zero numbers, writing into the supplied object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.report.ReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class ReportInfoJson implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException if model is not a ReportInfo.
      fillReportInfo((ReportInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toReportInfoJson((ReportInfo)model, json);
   }

   private static void fillReportInfo(ReportInfo info, JSONObject json) {
      if (json == null) {
         return;
      }
      info.status = json.optInt(NativeStringDecoder.decode(new byte[0], 2));
      // Each string field comes back as "" when missing and as "null" for a JSON null, and the
      // check below replaces "null" with "".
      info.url = json.optString(StringDecoder.decode(new byte[0], 211));
      if (JSONObject.NULL.toString().equals(info.url)) {
         info.url = "";
      }

      info.downloadPath = json.optString(StringDecoder.decode(new byte[0], 244));
      if (JSONObject.NULL.toString().equals(info.downloadPath)) {
         info.downloadPath = "";
      }

      info.reportType = json.optString(StringDecoder.decode(new byte[0], 162));
      if (JSONObject.NULL.toString().equals(info.reportType)) {
         info.reportType = "";
      }

      info.reportId = json.optString(StringDecoder.decode(new byte[0], 22));
      if (JSONObject.NULL.toString().equals(info.reportId)) {
         info.reportId = "";
      }

      info.reportCount = json.optInt(StringDecoder.decode(new byte[0], 202));
      // reportTime is read with optInt, so a fractional value such as 3.7 becomes 3.
      info.reportTime = json.optInt(NativeStringDecoder.decode(new byte[0], 161));
   }

   private static JSONObject toReportInfoJson(ReportInfo info, JSONObject json) {
      // The supplied object is modified and returned as is; a new one is made only when it is
      // null.
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (info.status != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 142), info.status);
      }

      String text = info.url;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 66), info.url);
      }

      text = info.downloadPath;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 65), info.downloadPath);
      }

      text = info.reportType;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 113), info.reportType);
      }

      text = info.reportId;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 99), info.reportId);
      }

      // Counts and times of 0 are omitted, as parsing already yields 0 for them.
      if (info.reportCount != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 96), info.reportCount);
      }

      if (info.reportTime != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 24), info.reportTime);
      }

      return result;
   }
}
