/*
 * Maps AdMatrixInfo.PreLandingPageTKInfo, which has a single integer field, between the model and
 * a JSONObject. The two JsonConverter methods cast the model and delegate to stateless helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class PreLandingPageTkInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdMatrixInfo.PreLandingPageTKInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdMatrixInfo.PreLandingPageTKInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback for an absent or non-numeric key is itself a decoded string parsed with new
        // Integer, so a non-numeric decoded value would throw NumberFormatException here.
        preLandingPageTKInfo.preLandingPageShowType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 164), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 64)).intValue());
    }

    private static JSONObject buildJson(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Unlike the numeric fields in the other parsers here, this field is written even when it
        // is 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 154), preLandingPageTKInfo.preLandingPageShowType);
        return jsonObject;
    }
}
