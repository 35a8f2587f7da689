/*
 * Converts an AdVideoPreCacheConfig, which holds a cache size and a continue-loading flag, to and
 * from a JSONObject. The public methods cast the model and delegate to static helpers, and unlike
 * the flag the size is always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class AdVideoPreCacheConfigParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject toJson) {
        parseConfig((AdVideoPreCacheConfig) jsonModel, toJson);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject toJson) {
        return toConfigJson((AdVideoPreCacheConfig) jsonModel, toJson);
    }


    private static void parseConfig(AdVideoPreCacheConfig mJsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is built by parsing a decoded string as an Integer before optInt runs, even
        // when the key is present. A non-numeric string throws NumberFormatException here.
        mJsonModel.adVideoPreCacheSize = json.optInt(StringDecoder.decode(new byte[]{}, 30),
                new Integer(NativeStringDecoder.decodeString(new byte[]{}, 84)));
        // optBoolean gives false for a missing or unreadable value.
        mJsonModel.continueLoadingAll = json.optBoolean(StringDecoder.decode(new byte[]{}, 7));
    }

    private static JSONObject toConfigJson(AdVideoPreCacheConfig mJsonModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The size is written unconditionally, including when it is 0.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 173),
                mJsonModel.adVideoPreCacheSize);
        // The flag appears only when true; reading falls back to false, so the round trip holds.
        if (mJsonModel.continueLoadingAll) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 28),
                    mJsonModel.continueLoadingAll);
        }
        return json;
    }
}
