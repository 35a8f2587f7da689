/*
 * Reads and writes AdLogStatusInfo as JSON through the JsonConverter pair, each of which casts the
 * model and delegates to a private static helper. Parsing sets eight fields with optInt, optLong
 * and optString. Absent keys therefore become 0, 0L or an empty string, and a JSON null message
 * also becomes empty. Writing copies a field only when it is nonzero or a non-empty string, so a
 * model left at defaults adds no keys, and parsing that output restores the same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdLogStatusAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.sdk.core.adlog.report.AdLogStatusInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((com.kwad.sdk.core.adlog.report.AdLogStatusInfo) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.core.adlog.report.AdLogStatusInfo adLogStatusInfo, JSONObject json) {
        // Null input returns early and keeps whatever values the model already had.
        if (json == null) {
            return;
        }
        // No fallbacks are given, so each missing integer key reads as 0, which is the value
        // toJson treats as absent.
        adLogStatusInfo.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 58));
        adLogStatusInfo.reportType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 4));
        adLogStatusInfo.retryCount = json.optInt(StringDecoder.decodeString(new byte[]{}, 82));
        adLogStatusInfo.errorCode = json.optInt(StringDecoder.decodeString(new byte[]{}, 168));
        adLogStatusInfo.errorMsg = json.optString(StringDecoder.decodeString(new byte[]{}, 184));
        // optString yields the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(adLogStatusInfo.errorMsg)) {
            adLogStatusInfo.errorMsg = "";
        }
        adLogStatusInfo.subStatus = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130));
        adLogStatusInfo.subCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 252));
        // optLong likewise yields 0 for a missing timestamp.
        adLogStatusInfo.timestamp = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 209));
    }

    private static JSONObject toJsonFields(com.kwad.sdk.core.adlog.report.AdLogStatusInfo adLogStatusInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Each zero test mirrors the optInt default, so a field at 0 is dropped yet still parses
        // back as 0; for example, retryCount 0 writes nothing and reading then gives 0 again.
        if (adLogStatusInfo.status != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 100), adLogStatusInfo.status);
        }
        if (adLogStatusInfo.reportType != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 59), adLogStatusInfo.reportType);
        }
        if (adLogStatusInfo.retryCount != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 69), adLogStatusInfo.retryCount);
        }
        if (adLogStatusInfo.errorCode != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 118), adLogStatusInfo.errorCode);
        }
        String errorMsg = adLogStatusInfo.errorMsg;
        // A null or empty message is omitted, and parsing a missing key gives an empty string, so
        // a null message comes back as "" after a round trip.
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 98), adLogStatusInfo.errorMsg);
        }
        if (adLogStatusInfo.subStatus != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 241), adLogStatusInfo.subStatus);
        }
        if (adLogStatusInfo.subCode != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 138), adLogStatusInfo.subCode);
        }
        if (adLogStatusInfo.timestamp != 0L) {
            JsonUtils.putValue(object, StringDecoder.decodeString(new byte[]{}, 151), adLogStatusInfo.timestamp);
        }
        // The object is returned whether it was passed in or created above, and any keys it
        // already held stay in it.
        return object;
    }
}
