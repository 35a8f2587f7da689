/*
 * Reads and writes the single text field of AdStyleInfo.ExposeTagInfo; a delegates to parseJson
 * and b delegates to toJson, each after casting its argument.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.t;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ExposeTagInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((AdStyleInfo.ExposeTagInfo) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((AdStyleInfo.ExposeTagInfo) object, jsonObject);
    }

    private static void parseJson(AdStyleInfo.ExposeTagInfo obj, JSONObject jSONObject) {
        // A null source leaves text unchanged.
        if (jSONObject == null) {
            return;
        }
    
        obj.text = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 33));
        // A JSON null comes back from optString as the text "null" and is stored as "", the same
        // value a missing key produces.
        if (JSONObject.NULL.toString().equals(obj.text)) {
            obj.text = "";
        }
    }

    private static JSONObject toJson(AdStyleInfo.ExposeTagInfo obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
    
        String str1 = obj.text;
        // Null or empty text adds nothing, so an object without text returns the target with no
        // new key.
        if (str1 != null && !str1.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 25), obj.text);
        }
        return jsonObject;
    }

}
