/*
 * Converts a URLPackage, made of an int page and a string identity, to and from JSON. It casts the
 * generic d_2 model before delegating to the private pair.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kf implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((URLPackage) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((URLPackage) model, jSONObject);
   }

   /**
    * A null object changes nothing. Otherwise page becomes 0 when its key is missing or not
    * numeric.
    */
   private static void a(URLPackage uRLPackage, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      uRLPackage.page = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 226));
      uRLPackage.identity = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 167));
      // optString yields "" for a missing key and "null" for a JSON null. Turning "null" into ""
      // makes both cases look the same to callers.
      if(JSONObject.NULL.toString().equals(uRLPackage.identity)) {
         uRLPackage.identity = "";
      }
   }

   /**
    * Returns the given object, or a new one when null. Page 0 and a null or empty identity are
    * left out, so a URLPackage with page 5 and identity "" writes only the page key.
    */
   private static JSONObject b(URLPackage uRLPackage, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(uRLPackage.page != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 163), uRLPackage.page);
      }
      if(uRLPackage.identity != null && !uRLPackage.identity.equals("")) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 37), uRLPackage.identity);
      }
      return jSONObject;
   }
}
