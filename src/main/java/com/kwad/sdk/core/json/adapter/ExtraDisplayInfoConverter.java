/*
 * Converts AdStyleInfo.ExtraDisplayInfo, whose only handled field is a list of ExposeTagInfo, to
 * and from JSON. parseJson builds the list from a JSON array one element at a time, and toJson
 * passes the whole list to t.putValue under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((AdStyleInfo.ExtraDisplayInfo) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((AdStyleInfo.ExtraDisplayInfo) object, jsonObject);
    }

    private static void parseJson(AdStyleInfo.ExtraDisplayInfo obj, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }

        // The list is replaced before the key is checked, so a missing or non-array value leaves
        // an empty list, not the previous contents.
        obj.exposeTagInfoList = new ArrayList();
        {
            JSONArray ayExposeTagInfoList = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 230));
            if (ayExposeTagInfoList != null) {
                for (int i = 0; i < ayExposeTagInfoList.length(); i++) {
                    AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                    // optJSONObject returns null for an entry that is not an object, and that null
                    // is passed to the new item's parseJson. The item is added in every case, so a
                    // 3-element array yields 3 items.
                    exposeTagInfo.parseJson(ayExposeTagInfoList.optJSONObject(i));
                    obj.exposeTagInfoList.add(exposeTagInfo);
                }
            }
        }
    }

    private static JSONObject toJson(AdStyleInfo.ExtraDisplayInfo obj, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // No empty or null check is made here, so the list is passed on as it is.
        t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 5), obj.exposeTagInfoList);
        return jsonObject;
    }

}
