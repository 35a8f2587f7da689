/*
 * Converts a page-link model to and from JSON, holding a URL and a package name. parseJson and
 * toJson cast the generic model and hand off to private static helpers that read or write the two
 * fields. Reading turns a missing key or a JSON null into an empty string. Writing leaves out null
 * or empty fields, so only non-empty values survive a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jsbridge.model.PageLinkInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcrypt.runtime.codec.support.core.StringDecoder;

import org.json.JSONObject;

public final class PageLinkJsonParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if the caller passes any model other than a
      // PageLinkInfo, and toJson has the same requirement.
      parseFields((PageLinkInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildJson((PageLinkInfo)model, json);
   }

   private static void parseFields(PageLinkInfo info, JSONObject json) {
      // A null source returns at once, so the model keeps whatever url and packageName it already
      // held.
      if(json == null) {
         return;
      }

      // optString yields the text "null" for JSON null values; those are stored as empty strings
      info.url = json.optString(NativeStringDecoder.decodeString(new byte[0], 153));
      if(JSONObject.NULL.toString().equals(info.url)) {
         info.url = "";
      }

      info.packageName = json.optString(StringDecoder.decode(new byte[0], 115));
      if(JSONObject.NULL.toString().equals(info.packageName)) {
         info.packageName = "";
      }
   }

   private static JSONObject buildJson(PageLinkInfo info, JSONObject json) {
      // A null target is replaced by a new object, which is then returned, so callers may pass
      // null and use the result.
      if(json == null) {
         json = new JSONObject();
      }

      if(info.url != null && !info.url.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 222), info.url);
      }

      if(info.packageName != null && !info.packageName.equals("")) {
         JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 229), info.packageName);
      }

      return json;
   }
}
