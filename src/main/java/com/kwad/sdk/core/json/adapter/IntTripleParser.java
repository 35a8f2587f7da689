/*
 * Copies the three integer slots of an IntTriple into and out of a JSONObject for the
 * JsonConverter interface, each slot under its own decoded key. Parsing assigns all three slots,
 * and serializing writes only the non-zero ones.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.model.IntTriple;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class IntTripleParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseIntTriple((IntTriple) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildIntTripleJson((IntTriple) jsonModel, jsonObject);
    }

    private static void parseIntTriple(IntTriple intTriple, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Every slot is assigned even when its key is absent, with optInt supplying 0. A partial
        // object therefore clears the other slots instead of keeping their earlier values.
        intTriple.value1 = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 102));
        intTriple.value2 = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 19));
        intTriple.value3 = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 232));
    }

    /**
     * A null target is replaced by a new object; a non-null target is changed in place and
     * returned.
     */
    private static JSONObject buildIntTripleJson(IntTriple intTriple, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each slot is checked on its own, so value1 7, value2 0 and value3 3 produce two entries.
        if (intTriple.value1 != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 29), intTriple.value1);
        }
        if (intTriple.value2 != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 87), intTriple.value2);
        }
        if (intTriple.value3 != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 111), intTriple.value3);
        }
        return jsonObject;
    }
}
