/*
 * Moves a VersionInfo's int version code and two strings, SDK version and flavor, between the
 * model and a JSONObject. parseJson and toJson cast the model and call readFields and writeFields,
 * whose keys come from decoder calls at each use. Missing keys read as the defaults 0 and "", and
 * those defaults are omitted on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.VersionInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcrypt.runtime.internal.codec.text.StringDecoder;

import org.json.JSONObject;

public final class VersionInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Needs a VersionInfo; another model type throws ClassCastException.
        readFields((VersionInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((VersionInfo) jsonModel, jsonObject);
    }

    private static void readFields(VersionInfo versionInfo, JSONObject jsonObject) {
        // Returns with the model untouched when there is no JSON.
        if (jsonObject == null) {
            return;
        }
        versionInfo.versionCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 17));
        versionInfo.sdkVersion = jsonObject.optString(StringDecoder.decode(new byte[]{}, 21));
        // Maps a JSON null, which optString reads as "null", to "", as it also does for the flavor
        // below.
        if (JSONObject.NULL.toString().equals(versionInfo.sdkVersion)) {
            versionInfo.sdkVersion = "";
        }
        versionInfo.sdkFlavor = jsonObject.optString(StringDecoder.decode(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(versionInfo.sdkFlavor)) {
            versionInfo.sdkFlavor = "";
        }
    }

    private static JSONObject writeFields(VersionInfo versionInfo, JSONObject jsonObject) {
        // Writes into the given object and returns it, or into a new one when none is given.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A zero code is skipped and reads back as 0, so it survives a round trip.
        if (versionInfo.versionCode != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 199), versionInfo.versionCode);
        }
        // Null and "" are omitted alike, so a null version reads back as "".
        if (versionInfo.sdkVersion != null && !versionInfo.sdkVersion.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{17, 103}, 17), versionInfo.sdkVersion);
        }
        if (versionInfo.sdkFlavor != null && !versionInfo.sdkFlavor.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 231), versionInfo.sdkFlavor);
        }
        return jsonObject;
    }
}
