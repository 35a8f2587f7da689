/*
 * Converts an HttpDnsInfo to and from a JSONObject that holds three arrays of IP records:
 * recommendList, backUpList and otherList. The JsonConverter entry points cast the JsonModel and
 * pass it to private static helpers. Parsing builds each list one element at a time and hands
 * every array entry to HttpDnsInfo.IpInfo.parseJson. Serialising passes the three lists to
 * JsonUtils.putValue unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel httpDnsInfo, JSONObject jSONObject) {
        parseJson((HttpDnsInfo) httpDnsInfo, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel httpDnsInfo, JSONObject jSONObject) {
        return toJson((HttpDnsInfo) httpDnsInfo, jSONObject);
    }

    private static void parseJson(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Each list is replaced with a fresh ArrayList before its array is read. Earlier
            // contents are discarded, and a missing key leaves an empty list rather than null.
            httpDnsInfo.recommendList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 7));
            int i;
            HttpDnsInfo.IpInfo ipInfo;
            if (optJSONArray != null) {
                for (i = 0; i < optJSONArray.length(); i++) {
                    ipInfo = new HttpDnsInfo.IpInfo();
                    // optJSONObject returns null for an entry that is not an object, and that null
                    // goes straight to IpInfo.parseJson. An IpInfo is added for every index, so a
                    // three-entry array always gives three list items.
                    ipInfo.parseJson(optJSONArray.optJSONObject(i));
                    httpDnsInfo.recommendList.add(ipInfo);
                }
            }
            httpDnsInfo.backUpList = new ArrayList();
            optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[0], 53));
            if (optJSONArray != null) {
                for (i = 0; i < optJSONArray.length(); i++) {
                    ipInfo = new HttpDnsInfo.IpInfo();
                    ipInfo.parseJson(optJSONArray.optJSONObject(i));
                    httpDnsInfo.backUpList.add(ipInfo);
                }
            }
            httpDnsInfo.otherList = new ArrayList();
            optJSONArray = jSONObject.optJSONArray(NativeStringDecoder.decodeString(new byte[0], 88));
            if (optJSONArray != null) {
                for (i = 0; i < optJSONArray.length(); i++) {
                    ipInfo = new HttpDnsInfo.IpInfo();
                    ipInfo.parseJson(optJSONArray.optJSONObject(i));
                    httpDnsInfo.otherList.add(ipInfo);
                }
            }
        }
    }

    private static JSONObject toJson(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the string-based parsers, the lists are written with no null or empty check, and
        // element conversion is left to JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 40), httpDnsInfo.recommendList);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 166), httpDnsInfo.backUpList);
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 55), httpDnsInfo.otherList);
        return jSONObject;
    }
}
