/*
 * Maps a DownloadInfo model to and from a JSONObject, covering a download's status, location,
 * identifiers, type, sizes, timing, retries and error code. parseJson reads every field with the
 * opt* getters, so missing keys become 0 or "", and JSON nulls in string fields are normalised to
 * "". A null JSONObject leaves the model unchanged. toJson fills the caller's object, or a new one
 * if none is given. It adds a key only for strings that are non-null and non-empty and for numbers
 * that are non-zero, the same values parsing gives a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.event.DownloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class DownloadInfoJson implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException if model is not a DownloadInfo, and toJson below does the same.
      fillDownloadInfo((DownloadInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toDownloadJson((DownloadInfo)model, json);
   }

   private static void fillDownloadInfo(DownloadInfo info, JSONObject json) {
      if (json == null) {
         return;
      }
      // optInt gives 0 when the key is missing or its value cannot be read as a number, so 0 also
      // stands for no status.
      info.status = json.optInt(StringDecoder.decode(new byte[0], 166));
      info.url = json.optString(StringDecoder.decode(new byte[0], 26));
      // optString yields the text "null" for JSON null values
      if (JSONObject.NULL.toString().equals(info.url)) {
         info.url = "";
      }
      info.downloadPath = json.optString(StringDecoder.decode(new byte[0], 112));
      if (JSONObject.NULL.toString().equals(info.downloadPath)) {
         info.downloadPath = "";
      }
      info.downloadId = json.optString(StringDecoder.decode(new byte[0], 201));
      if (JSONObject.NULL.toString().equals(info.downloadId)) {
         info.downloadId = "";
      }
      info.fileName = json.optString(NativeStringDecoder.decode(new byte[0], 237));
      if (JSONObject.NULL.toString().equals(info.fileName)) {
         info.fileName = "";
      }
      info.mimeType = json.optString(StringDecoder.decode(new byte[0], 14));
      if (JSONObject.NULL.toString().equals(info.mimeType)) {
         info.mimeType = "";
      }
      // optLong accepts integer, floating (truncated) or numeric-string values and yields 0L for
      // anything else or a missing key.
      info.totalSize = json.optLong(StringDecoder.decode(new byte[0], 154));
      info.downloadTime = json.optLong(NativeStringDecoder.decode(new byte[0], 232));
      info.startTime = json.optLong(StringDecoder.decode(new byte[0], 203));
      info.retryCount = json.optInt(StringDecoder.decode(new byte[0], 118));
      info.errorCode = json.optInt(StringDecoder.decode(new byte[0], 80));
   }

   private static JSONObject toDownloadJson(DownloadInfo info, JSONObject json) {
      // A supplied object is filled in place and the same instance is returned; keys it already
      // holds are kept unless written again here.
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // A status of 0 is left out, and on parsing that is the same as a missing key.
      if (info.status != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 111), info.status);
      }

      String text = info.url;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 185), info.url);
      }

      text = info.downloadPath;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 151), info.downloadPath);
      }

      text = info.downloadId;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 151), info.downloadId);
      }

      text = info.fileName;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 115), info.fileName);
      }

      text = info.mimeType;
      if (text != null && !text.equals("")) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 218), info.mimeType);
      }

      // number only holds the current long before it is written, and each block below reassigns
      // it.
      long number;
      if (info.totalSize != 0L) {
         number = info.totalSize;
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 200), number);
      }

      if (info.downloadTime != 0L) {
         number = info.downloadTime;
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 242), number);
      }

      if (info.startTime != 0L) {
         number = info.startTime;
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 93), number);
      }

      // Zero retries and a zero error code are left out, so a record with neither adds no key for
      // them.
      if (info.retryCount != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 242), info.retryCount);
      }

      if (info.errorCode != 0) {
         JsonUtils.putValue(result, NativeStringDecoder.decode(new byte[0], 82), info.errorCode);
      }

      return result;
   }
}
