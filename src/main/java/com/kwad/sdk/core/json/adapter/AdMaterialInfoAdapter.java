/*
 * Converts AdInfo.AdMaterialInfo to and from JSON, with parseJson and toJson casting the model and
 * passing it to static helpers. Parsing reads the material type and voice flag with decoded
 * fallbacks. It then rebuilds the feature list from a JSON array by letting each MaterialFeature
 * parse its own element, and finally reads a derivative type. Writing emits the type, voice flag
 * and feature list every time, and adds the derivative type only when it is nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdInfo.AdMaterialInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((AdInfo.AdMaterialInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback integer is parsed from decoded text at call time.
        adMaterialInfo.materialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 213), new Integer(NativeStringDecoder.decodeString(new byte[]{-48}, 81)).intValue());
        // new Boolean(String) is true only for the text "true" in any letter case, so any other
        // decoded text gives a false fallback.
        adMaterialInfo.videoVoice = jsonObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 163), new Boolean(StringDecoder.decodeString(new byte[]{}, 13)).booleanValue());
        // A new list replaces the old one before the array is read, so a missing key leaves an
        // empty list rather than null or stale entries.
        adMaterialInfo.materialFeatureList = new ArrayList<>();
        JSONArray featureArray = jsonObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 77));
        if (featureArray != null) {
            // A non-object element gives null from optJSONObject but is still passed to parseJson
            // and added, so the list length always equals the array length, in array order.
            for (int i = 0; i < featureArray.length(); i++) {
                AdInfo.AdMaterialInfo.MaterialFeature materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
                materialFeature.parseJson(featureArray.optJSONObject(i));
                adMaterialInfo.materialFeatureList.add(materialFeature);
            }
        }
        adMaterialInfo.derivativeMaterialType = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 127));
    }

    private static JSONObject toJsonFields(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 28), adMaterialInfo.materialType);
        JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 4), adMaterialInfo.videoVoice);
        // The list is passed as it stands, and turning it into JSON is left to JsonUtils.putValue.
        JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 113), adMaterialInfo.materialFeatureList);
        // This is the only conditional key, and its check matches the 0 that optInt returns when
        // the key is missing.
        if (adMaterialInfo.derivativeMaterialType != 0) {
            JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 41), adMaterialInfo.derivativeMaterialType);
        }
        return object;
    }
}
