/*
 * Wraps the single string value of a TachikomaStringModel in a JSONObject and reads it back, for
 * the JsonConverter interface.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaStringModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaStringParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseTachikomaString((TachikomaStringModel) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildTachikomaStringJson((TachikomaStringModel) jsonModel, jsonObject);
    }

    private static void parseTachikomaString(TachikomaStringModel stringModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // An absent key yields an empty string, and a value equal to the text null is also turned
        // into an empty string, so the text null does not survive parsing.
        stringModel.stringValue = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(stringModel.stringValue)) {
            stringModel.stringValue = "";
        }
    }

    private static JSONObject buildTachikomaStringJson(TachikomaStringModel stringModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty values are omitted, so a parsed empty string produces an object without
        // the key, while a value such as abc is written.
        String str = stringModel.stringValue;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 130), stringModel.stringValue);
        }
        return jsonObject;
    }
}
