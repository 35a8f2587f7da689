/*
 * Converts a StatusInfo to and from JSON; it holds two integer codes, two nested models and a list
 * of StatusEntry items. parseJson and toJson cast the JsonModel and pass it to static helpers.
 * Nested parts are parsed by the nested models' own parseJson and written through JsonUtils.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusEntry;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseStatusInfo((StatusInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toStatusInfoJson((StatusInfo) jsonModel, json);
    }

    private static void parseStatusInfo(StatusInfo statusInfo, JSONObject json) {
        // A null object leaves every field, including the nested models and the list, as it was.
        if (json != null) {
            // optInt gives 0 for a missing or non-numeric value, which matches the zero codes
            // toJson skips.
            statusInfo.statusCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 226));
            statusInfo.statusFlag = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 147));
            // Both nested models are recreated on every non-null parse and receive whatever
            // optJSONObject returns. That is null when the key is missing or holds no object, and
            // handling of that null is up to their parseJson.
            statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
            statusInfo.splashAdInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 115)));
            statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
            statusInfo.nativeAdRequestInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 50)));
            // The entry list is rebuilt each time and ends empty if the array is absent. Every
            // array element, object or not, yields one StatusEntry.
            statusInfo.statusEntries = new ArrayList();
            JSONArray array = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 222));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    StatusEntry statusEntry = new StatusEntry();
                    statusEntry.parseJson(array.optJSONObject(i));
                    statusInfo.statusEntries.add(statusEntry);
                }
            }
        }
    }

    private static JSONObject toStatusInfoJson(StatusInfo statusInfo, JSONObject json) {
        // The caller's object is reused when given, otherwise a new one is returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // Zero codes are omitted, so a status of 0 is read back as 0 from the missing key.
        if (statusInfo.statusCode != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 186), statusInfo.statusCode);
        }
        if (statusInfo.statusFlag != 0) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 173), statusInfo.statusFlag);
        }
        // The nested models and the list are passed to JsonUtils with no null check here.
        JsonUtils.putJsonModel(result, StringDecoder.decodeString(new byte[]{}, 21), statusInfo.splashAdInfo);
        JsonUtils.putJsonModel(result, StringDecoder.decodeString(new byte[]{}, 132), statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 100), statusInfo.statusEntries);
        return result;
    }
}
