/*
 * Copies the two string fields of AdStyleInfo.PlayEndInfo.EndTopToolBarInfo between the model and
 * a JSONObject; a casts and calls parseJson, and b casts and calls toJson. Reading turns a JSON
 * null into an empty string, and writing leaves out null or empty strings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class EndTopToolBarInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) object, jsonObject);
    }

    private static void parseJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo obj, JSONObject jSONObject) {
        // A null source returns early and keeps the current field values.
        if (jSONObject == null) {
            return;
        }
    
        obj.callButtonDescription = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 132));
        // optString gives the text "null" for a JSON null and "" for a missing key, so both cases
        // end up stored as "".
        if (JSONObject.NULL.toString().equals(obj.callButtonDescription)) {
            obj.callButtonDescription = "";
        }
    
        obj.rewardIconUrl = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 86));
        if (JSONObject.NULL.toString().equals(obj.rewardIconUrl)) {
            obj.rewardIconUrl = "";
        }
    }

    private static JSONObject toJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null target is replaced by a new object, while a given object is filled in place
            // and returned.
            jsonObject = new JSONObject();
        }
    
        String str2 = obj.callButtonDescription;
        // An empty callButtonDescription is left out rather than written as "", and rewardIconUrl
        // follows the same rule.
        if (str2 != null && !str2.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 235), obj.callButtonDescription);
        }
    
        String str5 = obj.rewardIconUrl;
        if (str5 != null && !str5.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 193), obj.rewardIconUrl);
        }
        return jsonObject;
    }

}
