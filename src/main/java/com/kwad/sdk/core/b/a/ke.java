/*
 * Carries the string list apS of com.kwad.sdk.commercial.j.a_2.a_3 between a JSON array and the
 * model. It first casts the generic d_2 model to that type.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ke implements d_2 {
   @Override // com.kwad.sdk.core.d_2
   public final void a(b_2 model, JSONObject jSONObject) {
      a((com.kwad.sdk.commercial.j.a_2.a_3) model, jSONObject);
   }

   @Override // com.kwad.sdk.core.d_2
   public final JSONObject b(b_2 model, JSONObject jSONObject) {
      return b((com.kwad.sdk.commercial.j.a_2.a_3) model, jSONObject);
   }

   private static void a(com.kwad.sdk.commercial.j.a_2.a_3 reportTagList, JSONObject jSONObject) {
      if(jSONObject == null) {
         return;
      }
      // The list is replaced before the key is checked. A missing or non-array key therefore
      // leaves an empty list, not the previous contents or null.
      reportTagList.apS = new ArrayList();
      JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 23));
      if(optJSONArray != null) {
         for(int i = 0; i < optJSONArray.length(); i++) {
            // Each element is cast to String, so a number, a nested object or a JSON null element
            // throws ClassCastException.
            reportTagList.apS.add((String)optJSONArray.opt(i));
         }
      }
   }

   private static JSONObject b(com.kwad.sdk.commercial.j.a_2.a_3 reportTagList, JSONObject jSONObject) {
      if(jSONObject == null) {
         jSONObject = new JSONObject();
      }
      // The list is passed to t.putValue as it is, with no null or empty check here, unlike the
      // zero checks in the other writers in this package.
      t.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 5), reportTagList.apS);
      return jSONObject;
   }
}
