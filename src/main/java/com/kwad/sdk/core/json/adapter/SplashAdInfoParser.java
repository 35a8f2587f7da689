/*
 * Converts StatusInfo.SplashAdInfo, a daily count plus a nested SplashStyleControl, to and from
 * JSON. The nested part is handed to that model's own parseJson and to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((StatusInfo.SplashAdInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((StatusInfo.SplashAdInfo) object, json);
    }

    private static void readFields(StatusInfo.SplashAdInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.dailyShowCount = json.optInt(StringDecoder.decodeString(new byte[]{}, 38));
        // The nested model is replaced with a fresh instance on each parse. When the key is
        // missing or not a JSON object, its parseJson receives null.
        object.splashStyleControl = new StatusInfo.SplashStyleControl();
        object.splashStyleControl.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 21)));
    }

    private static JSONObject writeFields(StatusInfo.SplashAdInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A dailyShowCount of 0, which is also what a missing key reads as, writes no key.
        if (object.dailyShowCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 160), object.dailyShowCount);
        }
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 213), object.splashStyleControl);
        return json;
    }
}
