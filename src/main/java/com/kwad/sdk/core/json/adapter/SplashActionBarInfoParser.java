/*
 * Converts AdMatrixInfo.SplashActionBarInfo, a title string plus a nested DownloadTexts model, to
 * and from JSON. The title follows the same empty-string rules as the other string fields here.
 * The nested model is handed to its own parseJson and to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashActionBarInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((AdMatrixInfo.SplashActionBarInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashActionBarInfo) object, json);
    }

    private static void readFields(AdMatrixInfo.SplashActionBarInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.title = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(object.title)) {
            object.title = "";
        }
        // A new DownloadTexts is created on every parse, even when the nested key is absent, so
        // any earlier instance is replaced. optJSONObject passes null when the key is missing or
        // its value is not an object.
        object.downloadTexts = new AdMatrixInfo.DownloadTexts();
        object.downloadTexts.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 225)));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashActionBarInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.title != null && !object.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 3), object.title);
        }
        // Unlike title, the nested model goes to putModel without an emptiness check.
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 111), object.downloadTexts);
        return json;
    }
}
