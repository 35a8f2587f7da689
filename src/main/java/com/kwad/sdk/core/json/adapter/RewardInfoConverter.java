/*
 * Copies the string field rr of com.kwad.components.ad.reward.c.e.a_2 between the model and a
 * JSONObject through parseJson and toJson, which are reached by way of the casting methods a and
 * b.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class RewardInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((com.kwad.components.ad.reward.c.e.a_2) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((com.kwad.components.ad.reward.c.e.a_2) object, jsonObject);
    }

    private static void parseJson(com.kwad.components.ad.reward.c.e.a_2 obj, JSONObject jSONObject) {
        // A null source leaves rr untouched.
        if (jSONObject == null) {
            return;
        }
    
        obj.rr = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 168));
        // The text "null" that optString returns for a JSON null is stored as "".
        if (JSONObject.NULL.toString().equals(obj.rr)) {
            obj.rr = "";
        }
    }

    private static JSONObject toJson(com.kwad.components.ad.reward.c.e.a_2 obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null target becomes a new object, and a given target is filled in place and
            // returned.
            jsonObject = new JSONObject();
        }
    
        String str1 = obj.rr;
        // rr is added only when it is non-null and non-empty.
        if (str1 != null && !str1.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 149), obj.rr);
        }
        return jsonObject;
    }

}
