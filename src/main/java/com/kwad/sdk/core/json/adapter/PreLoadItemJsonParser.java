/*
 * Reads and writes a PreLoadItem's cacheTime, expiredTime and preloadId through the JsonConverter
 * methods, which cast the model and delegate to stateless helpers. When writing, values equal to
 * their parse defaults are left out. Those defaults are 0 for the two longs and an empty string
 * for the id.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class PreLoadItemJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((SplashPreloadManager.PreLoadItem) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((SplashPreloadManager.PreLoadItem) jsonModel, jsonObject);
    }

    private static void parseFields(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optLong gives 0 when the key is missing or the value cannot be read as a number.
        preLoadItem.cacheTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 7));
        preLoadItem.expiredTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 156));
        preLoadItem.preloadId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 130));
        // optString renders a JSON null as the text "null", which is also what
        // JSONObject.NULL.toString() returns, so this maps that case, and a literal "null" string,
        // to an empty id.
        if (JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
            preLoadItem.preloadId = "";
        }
    }

    private static JSONObject buildJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (preLoadItem.cacheTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 212), preLoadItem.cacheTime);
        }
        if (preLoadItem.expiredTime != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 148), preLoadItem.expiredTime);
        }
        String preloadId = preLoadItem.preloadId;
        // Null and empty ids are both skipped, so a model with no id produces no key at all.
        if (preloadId != null && !preloadId.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 117), preLoadItem.preloadId);
        }
        return jsonObject;
    }
}
