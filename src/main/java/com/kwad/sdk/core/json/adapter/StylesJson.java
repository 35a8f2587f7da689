/*
 * Converts AdMatrixInfo.Styles, a list of MatrixTemplate items, to and from JSON. Parsing walks
 * one JSON array and lets each new MatrixTemplate parse its own element. Writing passes the list
 * to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StylesJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseStyles((AdMatrixInfo.Styles) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toStylesJson((AdMatrixInfo.Styles) jsonModel, json);
    }

    private static void parseStyles(AdMatrixInfo.Styles styles, JSONObject json) {
        // A null object leaves templateList as it was.
        if (json != null) {
            // The list is replaced whenever the object is non-null, so a missing array leaves an
            // empty list rather than the previous one or null.
            styles.templateList = new ArrayList();
            JSONArray array = json.optJSONArray(StringDecoder.decodeString(new byte[]{}, 57));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AdMatrixInfo.MatrixTemplate matrixTemplate = new AdMatrixInfo.MatrixTemplate();
                    // A non-object element gives null from optJSONObject, yet a template is still
                    // created and added, which keeps list and array lengths equal.
                    matrixTemplate.parseJson(array.optJSONObject(i));
                    styles.templateList.add(matrixTemplate);
                }
            }
        }
    }

    private static JSONObject toStylesJson(AdMatrixInfo.Styles styles, JSONObject json) {
        // The result is the caller's object when given, else a new one. The list goes in with no
        // null check.
        JSONObject result = json == null ? new JSONObject() : json;
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 142), styles.templateList);
        return result;
    }
}
