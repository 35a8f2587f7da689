/*
 * Converts an AdGlobalConfigInfo to and from JSON: one integer plus two nested models,
 * NeoScanAggregationSceneInfo and AdVideoPreCacheConfig, that parse and serialize themselves.
 * parseJson reads the integer, then hands each nested JSON object to a newly created child model.
 * toJson writes the integer only when it is non-zero and passes both children to
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AdGlobalConfigInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdGlobalConfigInfo adGlobalConfigInfo = (AdGlobalConfigInfo) jsonModel;
        if (json == null) {
            return;
        }
        adGlobalConfigInfo.neoPageType = json.optInt(StringDecoder.decodeString(new byte[]{}, 237));
        // New child objects are created on every parse and replace any earlier ones. optJSONObject
        // yields null when the key is missing or not an object, and that null is passed on to the
        // child's parseJson.
        AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
        adGlobalConfigInfo.neoScanAggregationSceneInfo = neoScanAggregationSceneInfo;
        neoScanAggregationSceneInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 127)));
        AdVideoPreCacheConfig adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adGlobalConfigInfo.adVideoPreCacheConfig = adVideoPreCacheConfig;
        adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 228)));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdGlobalConfigInfo adGlobalConfigInfo = (AdGlobalConfigInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int neoPageType = adGlobalConfigInfo.neoPageType;
        if (neoPageType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 58), neoPageType);
        }
        // Nested models get no zero or empty check here; JsonUtils.putModel decides what is
        // written for them.
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 133), adGlobalConfigInfo.neoScanAggregationSceneInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 11), adGlobalConfigInfo.adVideoPreCacheConfig);
        return json;
    }
}
