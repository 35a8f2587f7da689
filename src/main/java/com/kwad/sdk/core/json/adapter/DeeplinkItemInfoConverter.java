/*
 * Converts a deeplink item between JSON and its model, which holds two integer lists, sceneConf
 * and areaConf, and a url string. parseJson always installs fresh lists before it copies array
 * elements into them. toJson writes both lists unconditionally but writes the url only when it is
 * non-empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import strings.runtime.codec.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeeplinkItemInfoConverter implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires an AdInfo.AdConversionInfo.DeeplinkItemInfo; any other model type
        // throws ClassCastException.
        readFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, json);
    }
    private static void readFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        // A null object returns before the lists are replaced, so the existing lists and url stay
        // as they were.
        if (json == null) {
            return;
        }
        // The list is replaced even when the key is missing, so after parsing it is never null. A
        // missing or non-array value leaves it empty.
        deeplinkItemInfo.sceneConf = new ArrayList();
        JSONArray sceneArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 88));
        if (sceneArray != null) {
            for (int i = 0; i < sceneArray.length(); i++) {
                // Each element must already be an Integer, because opt returns the stored object
                // as it is and any other type fails this cast. For example, an array holding 1 and
                // 3 gives a list holding 1 and 3 in the same order.
                deeplinkItemInfo.sceneConf.add((Integer) sceneArray.opt(i));
            }
        }
        deeplinkItemInfo.areaConf = new ArrayList();
        // areaConf follows the same rule as sceneConf: it gets a fresh list, and each element must
        // be an Integer.
        JSONArray areaArray = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 202));
        if (areaArray != null) {
            for (int j = 0; j < areaArray.length(); j++) {
                deeplinkItemInfo.areaConf.add((Integer) areaArray.opt(j));
            }
        }
        // A missing key gives an empty url, and a JSON null becomes the text "null", which is then
        // cleared.
        deeplinkItemInfo.url = json.optString(StringDecoder.decodeString(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(deeplinkItemInfo.url)) {
            deeplinkItemInfo.url = "";
        }
    }
    private static JSONObject writeFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both lists are written even when they are empty or null, unlike the url below. How they
        // are stored is left to JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 5), deeplinkItemInfo.sceneConf);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 161), deeplinkItemInfo.areaConf);
        if (deeplinkItemInfo.url != null && !deeplinkItemInfo.url.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 240), deeplinkItemInfo.url);
        }
        return json;
    }
}
