/*
 * Maps com.kwad.sdk.g.a.b, the entry type of the list that hd.java fills, to and from JSON. It
 * covers six string fields, two integers (loadType and packageType) and one boolean (aJq). Reading
 * replaces each of these fields from the given object: missing or null strings become empty
 * strings, missing integers become 0 and a missing boolean becomes false. Writing skips each of
 * those default values, so a model whose listed fields are all defaults adds no keys to the
 * result. The public overrides only cast and delegate.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class he implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((com.kwad.sdk.g.a.b) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((com.kwad.sdk.g.a.b) jsonModel, jsonObject);
    }

    private static void a(com.kwad.sdk.g.a.b appPackageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // All six string reads use the same two steps: read with optString, then replace the text
        // of JSONObject.NULL with the empty string.
        appPackageInfo.aJm = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 116));
        appPackageInfo.aJm = (appPackageInfo.aJm.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.aJm);
        appPackageInfo.aJn = jsonObject.optString(StringDecoder.decode(new byte[]{}, 108));
        appPackageInfo.aJn = (appPackageInfo.aJn.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.aJn);
        appPackageInfo.aJo = jsonObject.optString(StringDecoder.decode(new byte[]{}, 71));
        appPackageInfo.aJo = (appPackageInfo.aJo.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.aJo);
        appPackageInfo.packageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 157));
        appPackageInfo.packageUrl = (appPackageInfo.packageUrl.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.packageUrl);
        appPackageInfo.version = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 187));
        appPackageInfo.version = (appPackageInfo.version.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.version);
        // akB is handled like the other strings, so a missing key leaves it empty rather than
        // null.
        appPackageInfo.akB = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 28));
        appPackageInfo.akB = (appPackageInfo.akB.equals(JSONObject.NULL.toString()) ? "" : appPackageInfo.akB);
        // loadType and packageType come from optInt, which gives 0 when a key is missing or not
        // numeric.
        appPackageInfo.loadType = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 87));
        appPackageInfo.packageType = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 118));
        // aJq comes from optBoolean, which gives false when the key is missing or not a boolean.
        appPackageInfo.aJq = jsonObject.optBoolean(NativeStringDecoder.decode(new byte[]{}, 159));
    }

    private static JSONObject b(com.kwad.sdk.g.a.b appPackageInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        // A supplied object is returned as the same instance, so a caller can pass in a partly
        // filled object to extend.
        if (jsonObject == null) {
            result = new JSONObject();
        }
        // Each string is written only when non-null and non-empty; for example, a version left
        // empty by reading a JSON null adds no key.
        if (appPackageInfo.aJm != null && !appPackageInfo.aJm.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 156), appPackageInfo.aJm);
        }
        if (appPackageInfo.aJn != null && !appPackageInfo.aJn.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 219), appPackageInfo.aJn);
        }
        if (appPackageInfo.aJo != null && !appPackageInfo.aJo.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 129), appPackageInfo.aJo);
        }
        if (appPackageInfo.packageUrl != null && !appPackageInfo.packageUrl.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 28), appPackageInfo.packageUrl);
        }
        if (appPackageInfo.version != null && !appPackageInfo.version.equals("")) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 42), appPackageInfo.version);
        }
        if (appPackageInfo.akB != null && !appPackageInfo.akB.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 153), appPackageInfo.akB);
        }
        // A loadType or packageType of 0 is omitted, the same way the empty strings above are.
        if (appPackageInfo.loadType != 0) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 17), appPackageInfo.loadType);
        }
        if (appPackageInfo.packageType != 0) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 66), appPackageInfo.packageType);
        }
        // Only a true aJq is written; false produces no key.
        if (appPackageInfo.aJq) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 49), appPackageInfo.aJq);
        }
        return result;
    }
}
