/*
 * Moves a BlockEvent.a_2 record between its fields and JSON: two longs, a repeat count, a boolean
 * and a string. Reading and writing follow the d_2 cast-and-delegate pattern. In both directions,
 * repeatCount is handled differently from the other fields.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class kd implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((BlockEvent.a_2) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((BlockEvent.a_2) model, jSONObject);
   }

   private static void a(BlockEvent.a_2 blockEventInfo, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      blockEventInfo.aHN = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 90));
      // The fallback for a missing or non-numeric repeat count is an integer parsed from a decoded
      // string. That default argument is built on every call, before optInt runs, so new Integer
      // throws NumberFormatException whenever the decoded text is not a valid integer.
      blockEventInfo.repeatCount = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 88), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 194)).intValue());
      // optBoolean gives false for a missing key, and also for a value that is neither a boolean
      // nor the text "true" or "false".
      blockEventInfo.aHO = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 189));
      blockEventInfo.aHP = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 140));
      // A JSON null or the text "null" comes back from optString as "null" and is turned into "",
      // the same result as a missing key.
      if(JSONObject.NULL.toString().equals(blockEventInfo.aHP)) {
         blockEventInfo.aHP = "";
      }
      blockEventInfo.aHQ = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 53));
   }

   /**
    * Uses the given object or a new one, and returns it. The zero, false and empty checks below
    * decide which keys appear.
    */
   private static JSONObject b(BlockEvent.a_2 blockEventInfo, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      if(blockEventInfo.aHN != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 46), blockEventInfo.aHN);
      }
      // repeatCount is written unconditionally, so a count of 0 still produces a key, unlike the
      // zero-checked fields around it.
      t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 95), blockEventInfo.repeatCount);
      // Only a true flag is written; a false flag adds no key.
      if(blockEventInfo.aHO) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 192), blockEventInfo.aHO);
      }
      if(blockEventInfo.aHP != null && !blockEventInfo.aHP.equals("")) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 72), blockEventInfo.aHP);
      }
      if(blockEventInfo.aHQ != 0) {
         t.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 67), blockEventInfo.aHQ);
      }
      return jSONObject;
   }
}
