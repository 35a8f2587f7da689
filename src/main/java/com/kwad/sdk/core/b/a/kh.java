/*
 * Maps the three int fields of AdInfo.UnDownloadRegionConf to and from JSON after casting the
 * generic d_2 model. This is the same type that kg nests inside AdInfo.UnDownloadConf.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kh implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((AdInfo.UnDownloadRegionConf) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((AdInfo.UnDownloadRegionConf) model, jSONObject);
   }

   /**
    * A null object leaves the fields unchanged. Otherwise each of the three is overwritten and
    * falls back to 0 when its key is missing or non-numeric. For example, an object holding only
    * the first key resets actionBarType and describeBarType to 0.
    */
   private static void a(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      unDownloadRegionConf.materialJumpType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 131));
      unDownloadRegionConf.actionBarType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 120));
      unDownloadRegionConf.describeBarType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 206));
   }

   /**
    * Returns the given object, or a new one when null, and skips any field equal to 0. For
    * example, materialJumpType 2, actionBarType 0 and describeBarType 1 produce two keys.
    */
   private static JSONObject b(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(unDownloadRegionConf.materialJumpType != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 187), unDownloadRegionConf.materialJumpType);
      }
      if(unDownloadRegionConf.actionBarType != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 25), unDownloadRegionConf.actionBarType);
      }
      if(unDownloadRegionConf.describeBarType != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 126), unDownloadRegionConf.describeBarType);
      }
      return jSONObject;
   }
}
