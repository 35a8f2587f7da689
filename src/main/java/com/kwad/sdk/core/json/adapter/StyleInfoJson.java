/*
 * Reads and writes the title string of AdMatrixInfo.StyleInfo as JSON. parseJson and toJson cast
 * the JsonModel and pass it to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class StyleInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseStyleInfo((AdMatrixInfo.StyleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toStyleInfoJson((AdMatrixInfo.StyleInfo) jsonModel, json);
    }

    private static void parseStyleInfo(AdMatrixInfo.StyleInfo styleInfo, JSONObject json) {
        // Null input leaves the title unchanged.
        if (json != null) {
            styleInfo.title = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 225));
            // The text of JSONObject.NULL, which optString returns for a JSON null, is turned into
            // an empty title.
            if (JSONObject.NULL.toString().equals(styleInfo.title)) {
                styleInfo.title = "";
            }
        }
    }

    private static JSONObject toStyleInfoJson(AdMatrixInfo.StyleInfo styleInfo, JSONObject json) {
        // The given object is filled in place and returned, or a new one is made when null is
        // passed.
        JSONObject result = json == null ? new JSONObject() : json;
        // An empty or null title adds no key, so the output may be an empty object.
        if (styleInfo.title != null && !styleInfo.title.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 239), styleInfo.title);
        }
        return result;
    }
}
