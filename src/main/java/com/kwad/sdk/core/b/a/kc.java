/*
 * Converts a two-int model of type com.kwad.components.ad.h.a.a.b.a_2 to and from JSON. It casts
 * the generic d_2 model and delegates to the private static pair below.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kc implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((com.kwad.components.ad.h.a.a.b.a_2) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((com.kwad.components.ad.h.a.a.b.a_2) model, jSONObject);
   }

   /**
    * Returns early on a null object. Otherwise nC and nD are both overwritten, each becoming 0 for
    * a missing or non-numeric key.
    */
   private static void a(com.kwad.components.ad.h.a.a.b.a_2 adStyleConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      adStyleConfig.nC = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 205));
      adStyleConfig.nD = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 192));
   }

   /**
    * Uses a fresh JSONObject when none is given, and returns it. A field is written only when it
    * is non-zero, so nC = 0 with nD = 3 produces just one key.
    */
   private static JSONObject b(com.kwad.components.ad.h.a.a.b.a_2 adStyleConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(adStyleConfig.nC != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 213), adStyleConfig.nC);
      }
      if(adStyleConfig.nD != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 212), adStyleConfig.nD);
      }
      return jSONObject;
   }
}
