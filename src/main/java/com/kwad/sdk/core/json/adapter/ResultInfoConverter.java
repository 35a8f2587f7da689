/*
 * Converts c_2.a_2, which holds an int code and a string msg, to and from JSON; a and b cast the
 * argument and delegate to parseJson and toJson.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.adlog.c_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ResultInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((c_2.a_2) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((c_2.a_2) object, jsonObject);
    }

    private static void parseJson(c_2.a_2 obj, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
    
        // optInt yields 0 for a missing or non-numeric value.
        obj.code = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 217));
    
        obj.msg = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 113));
        // Maps the text "null", which optString returns for a JSON null, to "".
        if (JSONObject.NULL.toString().equals(obj.msg)) {
            obj.msg = "";
        }
    }

    private static JSONObject toJson(c_2.a_2 obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
    
        int i = obj.code;
        // A code of 0 is not written: code 0 leaves the key out, while code -1 is passed to
        // t.putValue.
        if (i != 0) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 87), i);
        }
    
        String str2 = obj.msg;
        // msg is written only when it is non-null and non-empty.
        if (str2 != null && !str2.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 217), obj.msg);
        }
        return jsonObject;
    }

}
