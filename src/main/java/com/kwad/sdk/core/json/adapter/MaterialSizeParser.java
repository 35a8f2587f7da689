/*
 * Reads and writes the width and height of an AdInfo.MaterialSize as two integer JSON fields.
 * Missing fields are read as 0, and zero fields are left out on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class MaterialSizeParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdInfo.MaterialSize) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.MaterialSize) model, json);
    }

    private static void readFields(AdInfo.MaterialSize size, JSONObject json) {
        // A null object leaves both dimensions untouched.
        if (json == null) {
            return;
        }
        size.width = json.optInt(StringDecoder.decode(new byte[]{}, 131));
        size.height = json.optInt(StringDecoder.decode(new byte[]{}, 209));
    }

    private static JSONObject writeFields(AdInfo.MaterialSize size, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Omitting zero keeps the round trip exact: with width 0 and height 480 only the height is
        // written, and the next read gets width 0 from optInt's default.
        if (size.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), size.width);
        }

        if (size.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), size.height);
        }

        return json;
    }
}
