/*
 * Converts HttpDnsInfo.IpInfo, an address string plus an integer weight, to and from JSON for the
 * JsonConverter interface. parseJson reads both with opt getters and turns a JSON-null address
 * into an empty string. toJson writes only a non-empty ip and a nonzero weight, into the given
 * object or a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class IpInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseIpInfo((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildIpInfo((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    private static void parseIpInfo(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        // Without an object nothing is read, and ip and weight keep their current values.
        if (jSONObject == null) {
            return;
        }
        ipInfo.ip = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 21));
        // optString yields "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        // A missing or non-numeric weight becomes 0, which buildIpInfo then leaves out.
        ipInfo.weight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 28));
    }

    private static JSONObject buildIpInfo(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String ip = ipInfo.ip;
        // A null or empty ip is left out, matching the empty string that parseIpInfo produces for
        // a missing key.
        if (ip != null && !ip.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 141), ipInfo.ip);
        }
        int weight = ipInfo.weight;
        if (weight != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 15), weight);
        }
        return jSONObject;
    }
}
