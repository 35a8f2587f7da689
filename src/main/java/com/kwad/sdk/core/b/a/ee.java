/*
 * Maps a key/value entry, the a_2 type from the m.b.a package, to and from JSON as a string key
 * and an int value. The d_2 methods cast the b_2 model and call the private static reader and
 * writer.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.m.b.a.a_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.decoder.StringDecoder;

import org.json.JSONObject;

public final class ee implements d_2 {
    private static void a(a_2 itemListEntry, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        itemListEntry.key = jSONObject.optString(NativeStringDecoder.decode(new byte[]{}, 215));
        // A value whose string form is "null" is stored as an empty key, so a missing key and a
        // null key read the same.
        if (JSONObject.NULL.toString().equals(itemListEntry.key)) {
            itemListEntry.key = "";
        }
        itemListEntry.value = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 235));
    }

    private static JSONObject b(a_2 itemListEntry, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An empty or null key is left out, and so is a zero value. An entry with key "" and value
        // 0 becomes an empty object, which reads back as the same entry.
        if (itemListEntry.key != null && !itemListEntry.key.equals("")) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 58), itemListEntry.key);
        }
        if (itemListEntry.value != 0) {
            t.putValue(jSONObject, NativeStringDecoder.decode(new byte[]{}, 60), itemListEntry.value);
        }
        return jSONObject;
    }

    @Override
    public final void a(b_2 model, JSONObject jSONObject) {
        a((a_2) model, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject jSONObject) {
        return b((a_2) model, jSONObject);
    }
}
