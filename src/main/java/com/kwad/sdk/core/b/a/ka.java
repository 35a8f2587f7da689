/*
 * Copies a thread-configuration model to and from a JSONObject: one string field and ten numeric
 * fields (int and long), each stored under a key produced by a decoder call. The public d_2
 * methods a and b cast the generic model to com.kwad.sdk.core.threads.b and hand off to the
 * private static pair. Passing any other model type makes the cast throw ClassCastException.
 * Reading overwrites every listed field, while writing emits only fields that hold a non-default
 * value.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class ka implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((com.kwad.sdk.core.threads.b) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((com.kwad.sdk.core.threads.b) model, jSONObject);
   }

   /**
    * Leaves the model untouched when the object is null. Otherwise it overwrites each listed
    * field, and optInt and optLong yield 0 for a key that is missing or not numeric, so absent
    * keys reset fields to 0 rather than keeping old values.
    */
   private static void a(com.kwad.sdk.core.threads.b threadConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      threadConfig.aBP = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 185));
      // optString returns "null" for a JSON null or for that literal text. Mapping it to "" makes
      // those cases look like a missing key, which optString already turns into "".
      if(JSONObject.NULL.toString().equals(threadConfig.aBP)) {
         threadConfig.aBP = "";
      }
      threadConfig.aBQ = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 32));
      threadConfig.aBR = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 4));
      threadConfig.aBS = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 95));
      threadConfig.aBT = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 18));
      threadConfig.aBU = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 58));
      threadConfig.aBV = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 201));
      threadConfig.interval = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 11));
      threadConfig.aBW = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 172));
      threadConfig.aBX = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 203));
      threadConfig.aBY = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 211));
   }

   /**
    * Writes into the given object, or into a new one when null, and returns it. A numeric field
    * equal to 0 adds no key, and neither does a null or empty aBP. For example, aBQ = 0 with aBR =
    * 7 writes only the aBR key, and an all-default model yields an empty object.
    */
   private static JSONObject b(com.kwad.sdk.core.threads.b threadConfig, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(threadConfig.aBP != null && !threadConfig.aBP.equals("")) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 73), threadConfig.aBP);
      }
      if(threadConfig.aBQ != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 79), threadConfig.aBQ);
      }
      if(threadConfig.aBR != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 193), threadConfig.aBR);
      }
      if(threadConfig.aBS != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 25), threadConfig.aBS);
      }
      if(threadConfig.aBT != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 60), threadConfig.aBT);
      }
      if(threadConfig.aBU != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 0), threadConfig.aBU);
      }
      if(threadConfig.aBV != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 82), threadConfig.aBV);
      }
      if(threadConfig.interval != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 92), threadConfig.interval);
      }
      if(threadConfig.aBW != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 120), threadConfig.aBW);
      }
      if(threadConfig.aBX != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 125), threadConfig.aBX);
      }
      if(threadConfig.aBY != 0) {
         t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 12), threadConfig.aBY);
      }
      return jSONObject;
   }
}
