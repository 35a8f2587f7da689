/*
 * Wraps AdInfo.UnDownloadConf, whose only handled field is a nested AdInfo.UnDownloadRegionConf.
 * Reading and writing both pass through that nested object under a single key.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.t;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kg implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((AdInfo.UnDownloadConf) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((AdInfo.UnDownloadConf) model, jSONObject);
   }

   private static void a(AdInfo.UnDownloadConf unDownloadConf, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      // A fresh nested object is created on every read, even when the key is absent. In that case,
      // or when the value is not an object, optJSONObject passes null to parseJson.
      unDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
      unDownloadConf.unDownloadRegionConf.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 238)));
   }

   private static JSONObject b(AdInfo.UnDownloadConf unDownloadConf, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      // The nested object is handed to t.a rather than t.putValue, and there is no null check on
      // it here.
      t.a(jSONObject, StringDecoder.decodeString(new byte[]{}, 94), unDownloadConf.unDownloadRegionConf);
      return jSONObject;
   }
}
