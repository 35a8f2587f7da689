/*
 * Converts a_2 between the model and a JSONObject: a sceneId string plus a list aJl of
 * com.kwad.sdk.g.a.b entries parsed from a JSON array. Parsing rebuilds the list from scratch on
 * each call. Serializing writes sceneId only when non-empty, but always passes the list on.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class hd implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.sdk.g.a.a_2) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.sdk.g.a.a_2) jsonModel, jsonObject);
    }

    private static void a(com.kwad.sdk.g.a.a_2 sceneInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        sceneInfo.sceneId = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 67));
        sceneInfo.sceneId = (sceneInfo.sceneId.equals(JSONObject.NULL.toString()) ? "" : sceneInfo.sceneId);
        // A new list replaces any earlier one, so repeated parses do not pile up entries. The list
        // is also empty rather than null when the array key is missing.
        sceneInfo.aJl = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 133));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each array slot gets its own new entry, filled by its parseJson with whatever
                // optJSONObject returns; that is null for slots that are not objects.
                com.kwad.sdk.g.a.b appPackageInfo = new com.kwad.sdk.g.a.b();
                appPackageInfo.parseJson(array.optJSONObject(i));
                sceneInfo.aJl.add(appPackageInfo);
            }
        }
    }

    private static JSONObject b(com.kwad.sdk.g.a.a_2 sceneInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        if (sceneInfo.sceneId != null && !sceneInfo.sceneId.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 127), sceneInfo.sceneId);
        }
        // Unlike the other fields, aJl is passed to t.putValue with no null or empty check.
        t.putValue(result, StringDecoder.decode(new byte[]{}, 127), sceneInfo.aJl);
        return result;
    }
}
