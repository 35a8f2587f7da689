/*
 * Maps AdMatrixInfo to and from JSON, with parseJson and toJson casting the model and delegating
 * to static helpers. Parsing always creates fresh Styles and AdDataV2 objects and a fresh tag
 * list. It then lets each nested model parse its own sub-object, so the nested parsing rules live
 * in those classes. Writing hands the two nested models to JsonUtils.putModel and the tag list to
 * putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import codec.text.strings.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMatrixInfoAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdMatrixInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((AdMatrixInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdMatrixInfo adMatrixInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The nested objects are created before their keys are checked, so they are non-null after
        // any non-null input; when a key is absent, optJSONObject passes null to parseJson.
        adMatrixInfo.styles = new AdMatrixInfo.Styles();
        adMatrixInfo.styles.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 59)));
        adMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
        adMatrixInfo.adDataV2.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 99)));
        adMatrixInfo.tag = new ArrayList<>();
        JSONArray tagArray = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 187));
        if (tagArray != null) {
            // Tags are rebuilt in array order with one MatrixTag per element, including non-object
            // elements, so the list size matches the array length.
            for (int i = 0; i < tagArray.length(); i++) {
                AdMatrixInfo.MatrixTag matrixTag = new AdMatrixInfo.MatrixTag();
                matrixTag.parseJson(tagArray.optJSONObject(i));
                adMatrixInfo.tag.add(matrixTag);
            }
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo adMatrixInfo, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Nothing is skipped here: all three values are handed to the JsonUtils helpers regardless
        // of content.
        JsonUtils.putModel(object, NativeStringDecoder.decodeString(new byte[]{}, 242), adMatrixInfo.styles);
        JsonUtils.putModel(object, StringDecoder.decodeString(new byte[]{}, 170), adMatrixInfo.adDataV2);
        JsonUtils.putValue(object, NativeStringDecoder.decodeString(new byte[]{}, 87), adMatrixInfo.tag);
        return object;
    }
}
