/*
 * Maps an object of type com.kwad.sdk.crash.model.b to and from a JSONObject, covering two int
 * fields and six string fields. The interface methods a and b cast their argument and delegate to
 * parseJson and toJson, so an object of any other type fails with ClassCastException. parseJson
 * turns absent or JSON-null values into defaults, and toJson writes only fields that differ from
 * those defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class CrashInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((com.kwad.sdk.crash.model.b) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((com.kwad.sdk.crash.model.b) object, jsonObject);
    }

    private static void parseJson(com.kwad.sdk.crash.model.b obj, JSONObject jSONObject) {
        // A null source returns early and leaves every field of obj at its prior value.
        if (jSONObject == null) {
            return;
        }

        // optInt yields 0 when the key is missing or not numeric, so a stored 0 can mean either
        // case.
        obj.aHu = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 81));

        obj.aHv = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 246));
        // optString reports a JSON null as the text "null". This step stores "" instead, which
        // also catches a literal "null" value, and each string field below repeats it.
        if (JSONObject.NULL.toString().equals(obj.aHv)) {
            obj.aHv = "";
        }

        obj.sdkType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 191));

        obj.aHw = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 95));
        if (JSONObject.NULL.toString().equals(obj.aHw)) {
            obj.aHw = "";
        }

        obj.aHx = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(obj.aHx)) {
            obj.aHx = "";
        }

        obj.version = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(obj.version)) {
            obj.version = "";
        }

        obj.aHy = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 111));
        if (JSONObject.NULL.toString().equals(obj.aHy)) {
            obj.aHy = "";
        }

        obj.aHz = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(obj.aHz)) {
            obj.aHz = "";
        }
    }

    private static JSONObject toJson(com.kwad.sdk.crash.model.b obj, JSONObject jsonObject) {
        // If no target is given, a fresh object is made. Otherwise fields are added to the
        // caller's object, which is also what is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        int i = obj.aHu;
        // A zero int is skipped, so aHu = 0 writes nothing while aHu = 5 is passed to t.putValue.
        // sdkType below follows the same rule.
        if (i != 0) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 135), i);
        }

        String str1 = obj.aHv;
        // Null and empty strings are both skipped, so the "" default from parseJson never reaches
        // the output. Each string field below uses this test.
        if (str1 != null && !str1.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 173), obj.aHv);
        }

        int i4 = obj.sdkType;
        if (i4 != 0) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 72), i4);
        }

        String str5 = obj.aHw;
        if (str5 != null && !str5.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 219), obj.aHw);
        }

        String str6 = obj.aHx;
        if (str6 != null && !str6.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 217), obj.aHx);
        }

        String str7 = obj.version;
        if (str7 != null && !str7.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 84), obj.version);
        }

        String str8 = obj.aHy;
        if (str8 != null && !str8.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 180), obj.aHy);
        }

        String str9 = obj.aHz;
        if (str9 != null && !str9.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 133), obj.aHz);
        }
        return jsonObject;
    }

}
