/*
 * Converts the two lists of an AdTextConfig to and from JSON: a list of plain strings and a list
 * of AdTextInfo items, each of which parses its own sub-object. The JsonConverter methods cast the
 * model and delegate to a private reader, which rebuilds both lists from scratch, and a private
 * writer, which emits both lists unconditionally.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.feature.model.AdTextConfig;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.internal.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the two lists of {@link AdTextConfig} from and to JSON.
 */
public final class AdInfoListJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readInfoLists((AdTextConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeInfoLists((AdTextConfig) jsonModel, jSONObject);
    }

    private static void readInfoLists(AdTextConfig adTextConfig, JSONObject jSONObject) {
        // A null source leaves both lists as they were.
        if (jSONObject == null) {
            return;
        }
        // Each list is reset before reading, so a missing key gives an empty list instead of null
        // or the earlier entries.
        adTextConfig.textList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 14));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element must be a JSON string; a number, a nested value or a JSON null
                // fails the cast with ClassCastException.
                adTextConfig.textList.add((String) optJSONArray.opt(i));
            }
        }
        adTextConfig.textInfoList = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 207));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                AdTextConfig.AdTextInfo adTextInfo = new AdTextConfig.AdTextInfo();
                // Non-object entries reach parseJson as null, yet an item is still added for that
                // slot if parseJson returns normally.
                adTextInfo.parseJson(optJSONArray2.optJSONObject(i2));
                adTextConfig.textInfoList.add(adTextInfo);
            }
        }
    }

    private static JSONObject writeInfoLists(AdTextConfig adTextConfig, JSONObject jSONObject) {
        // Callers may pass null and use the returned object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 7), adTextConfig.textList);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 153), adTextConfig.textInfoList);
        return jSONObject;
    }
}
