/*
 * Maps a thread-task model (com.kwad.sdk.core.threads.d) with two int fields and one long interval
 * to and from a JSONObject. It uses the same cast-and-delegate pattern as the other d_2 classes
 * here, so passing a wrong model type fails at the cast.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kb implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((com.kwad.sdk.core.threads.d) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((com.kwad.sdk.core.threads.d) model, jSONObject);
   }

   /**
    * A null object leaves the model as is. Otherwise all three fields are overwritten, and a
    * missing or non-numeric key gives 0.
    */
   private static void a(com.kwad.sdk.core.threads.d threadTaskConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      threadTaskConfig.aCa = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 252));
      threadTaskConfig.aCg = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 179));
      threadTaskConfig.interval = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 242));
   }

   /**
    * Fills the given object, or a new one when null, and returns it. Any field equal to 0 is left
    * out, so a model with aCa = 0, aCg = 0 and interval = 500 yields a single key.
    */
   private static JSONObject b(com.kwad.sdk.core.threads.d threadTaskConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(threadTaskConfig.aCa != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 78), threadTaskConfig.aCa);
      }
      if(threadTaskConfig.aCg != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 242), threadTaskConfig.aCg);
      }
      if(threadTaskConfig.interval != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 29), threadTaskConfig.interval);
      }
      return jSONObject;
   }
}
