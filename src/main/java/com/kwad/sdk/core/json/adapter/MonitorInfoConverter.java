/*
 * Moves seven string fields of com.kwad.sdk.crash.online.monitor.a.b, beginning with appId,
 * between the model and a JSONObject. The methods a and b cast their argument and delegate to
 * parseJson and toJson. parseJson reads each field with optString and maps the text "null" to "".
 * toJson adds a field only when it is non-null and non-empty, so a model whose fields are all
 * blank leaves the target without new keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class MonitorInfoConverter implements d_2 {
    @Override
    public final void a(b_2 object, JSONObject jsonObject) {
        parseJson((com.kwad.sdk.crash.online.monitor.a.b) object, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject jsonObject) {
        return toJson((com.kwad.sdk.crash.online.monitor.a.b) object, jsonObject);
    }

    private static void parseJson(com.kwad.sdk.crash.online.monitor.a.b obj, JSONObject jSONObject) {
        // With no source, all seven fields keep their earlier values.
        if (jSONObject == null) {
            return;
        }
    
        obj.appId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 229));
        // optString reports a JSON null as the text "null". Storing "" instead makes it look the
        // same as a missing key, which optString also turns into "". Each field below repeats this
        // step.
        if (JSONObject.NULL.toString().equals(obj.appId)) {
            obj.appId = "";
        }
    
        obj.aIm = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(obj.aIm)) {
            obj.aIm = "";
        }
    
        obj.aIn = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(obj.aIn)) {
            obj.aIn = "";
        }
    
        obj.aIo = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 69));
        if (JSONObject.NULL.toString().equals(obj.aIo)) {
            obj.aIo = "";
        }
    
        obj.aIp = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(obj.aIp)) {
            obj.aIp = "";
        }
    
        obj.aIq = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(obj.aIq)) {
            obj.aIq = "";
        }
    
        obj.aIr = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 146));
        if (JSONObject.NULL.toString().equals(obj.aIr)) {
            obj.aIr = "";
        }
    }

    private static JSONObject toJson(com.kwad.sdk.crash.online.monitor.a.b obj, JSONObject jsonObject) {
        // Callers may pass an existing object to merge into, and null makes a new one. In either
        // case the filled object is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
    
        String str1 = obj.appId;
        // An appId of "" is not written, while an appId of "123" is passed to t.putValue. Each
        // later field uses the same non-null, non-empty test.
        if (str1 != null && !str1.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 88), obj.appId);
        }
    
        String str2 = obj.aIm;
        if (str2 != null && !str2.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 196), obj.aIm);
        }
    
        String str3 = obj.aIn;
        if (str3 != null && !str3.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 187), obj.aIn);
        }
    
        String str4 = obj.aIo;
        if (str4 != null && !str4.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 46), obj.aIo);
        }
    
        String str5 = obj.aIp;
        if (str5 != null && !str5.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 227), obj.aIp);
        }
    
        String str6 = obj.aIq;
        if (str6 != null && !str6.equals("")) {
            t.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 7), obj.aIq);
        }
    
        String str7 = obj.aIr;
        if (str7 != null && !str7.equals("")) {
            t.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 7), obj.aIr);
        }
        return jsonObject;
    }

}
