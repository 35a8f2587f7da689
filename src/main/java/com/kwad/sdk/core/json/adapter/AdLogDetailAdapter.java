/*
 * Maps AdLogDetailInfo to and from JSON. parseJson and toJson cast to that type and delegate to
 * static helpers that read or write five fields. Parsing leaves the model unchanged for a null
 * object and turns a JSON null message into an empty string. It falls back to decoded numeric
 * defaults for the limit and retry counts. Serializing omits a zero status, a zero report type and
 * an empty message, but always writes the limit and retry counts.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdLogDetailAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.sdk.core.adlog.report.AdLogDetailInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((com.kwad.sdk.core.adlog.report.AdLogDetailInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.core.adlog.report.AdLogDetailInfo adLogDetailInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing status or reportType key reads as 0 through optInt, and 0 is the same value
        // that toJson skips when writing.
        adLogDetailInfo.status = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 189));
        adLogDetailInfo.detailMsg = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 212));
        // optString yields the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(adLogDetailInfo.detailMsg)) {
            adLogDetailInfo.detailMsg = "";
        }

        adLogDetailInfo.reportType = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 97));
        // reportLimit and retryCount use fallbacks parsed from decoded strings, so an absent key
        // yields that parsed number rather than 0.
        adLogDetailInfo.reportLimit = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 121), new Integer(StringDecoder.decodeString(new byte[]{}, 196)).intValue());
        adLogDetailInfo.retryCount = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 62), new Integer(StringDecoder.decodeString(new byte[]{}, 59)).intValue());
    }

    private static JSONObject toJsonFields(com.kwad.sdk.core.adlog.report.AdLogDetailInfo adLogDetailInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (adLogDetailInfo.status != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 59), adLogDetailInfo.status);
        }
        String str = adLogDetailInfo.detailMsg;
        // Both null and "" mean no message; this matches the empty string that parsing stores for
        // a JSON null.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 210), adLogDetailInfo.detailMsg);
        }
        if (adLogDetailInfo.reportType != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 140), adLogDetailInfo.reportType);
        }
        // These two keys have no zero test, so for example a retryCount of 0 is still written and
        // later parses back as 0, not as the fallback.
        JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 6), adLogDetailInfo.reportLimit);
        JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 32), adLogDetailInfo.retryCount);
        return object;
    }
}
